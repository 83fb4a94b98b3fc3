/*
 * Stand-in back end (stubs/backend): car parks, the user's cars and parking orders on web-service.example/web/. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Car parks ("parks", GuidePark shape) with their layers ("parkLayers"), areas ("parkAreas") and
 * stalls ("parkStalls": {id, parkInfoId, parkLayerId, parkAreaId, stallNumber, carModelId,
 * coordinateX, coordinateY}); hourly rules per merchant and car model ("parkRules", ParkBillingRule
 * shape); the users' cars ("userCars", UserCar shape). A parking order is an order of type 30 whose
 * "parking" holds the stall, car and time; a stall is taken while an unpaid or paid parking order
 * covers the time. Renewals ("parkRenews") are paid at the cashier under their own id and then
 * extend the order's end.
 */
final class ParkApi {
    static final int PARKING = 30;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State s;
    private final OrderApi orders;

    ParkApi(State s, OrderApi orders) {
        this.s = s;
        this.orders = orders;
    }

    void register(Router r) {
        String h = BackendServer.WEB;
        r.add("GET", h + "park/parkList/{merchantId}", c -> State.sorted(s.where("parks",
                p -> Json.num(p, "merchantId") == c.longParam("merchantId") && Json.num(p, "status") == 1), "id"));
        r.add("GET", h + "park/{parkId}", c -> details(c, c.longParam("parkId")));
        r.add("GET", h + "park/userCar", c -> details(c, 0));
        r.add("GET", h + "park/getMap/{id}", c -> {
            JsonObject a = s.byId("parkAreas", c.longParam("id"));
            if (a == null) throw ApiError.notFound("停车区域");
            return a;
        });
        r.add("POST", h + "park/isEmploy", this::stalls);
        r.add("POST", h + "park/charging", c -> {
            JsonObject b = c.body();
            return price(Json.num(b, "merchantId"), Json.num(b, "carModelId"), Json.str(b, "startTime"), Json.str(b, "endTime"));
        });
        r.add("POST", h + "user_car", c -> Json.num(saveCar(c, new JsonObject()), "id"));
        r.add("PUT", h + "user_car/{id}", c -> Json.num(saveCar(c, car(c)), "id"));
        r.add("DELETE", h + "user_car/{id}", c -> {
            JsonObject car = car(c);
            s.remove("userCars", car);
            return Json.num(car, "id");
        });
        r.add("POST", h + "order/order_park_submit", this::submit);
        r.add("GET", h + "order/order_park_list", this::list);
        r.add("POST", h + "order/renew", this::renewDetails);
        r.add("POST", h + "order/renew_submit", this::renew);
    }

    /** ParkDetails: the park's layers, each with its areas (none for 0), and the user's cars. */
    private Object details(Call c, long parkId) {
        long user = Json.num(c.user(), "id");
        if (parkId != 0 && s.byId("parks", parkId) == null) throw ApiError.notFound("停车场");
        List<JsonObject> layers = new ArrayList<>();
        for (JsonObject l : State.sorted(s.where("parkLayers", l -> Json.num(l, "parkId") == parkId), "layerSort")) {
            JsonObject v = l.deepCopy();
            v.add("parkAreaList", Json.array(State.sorted(s.where("parkAreas", a -> Json.num(a, "layerId") == Json.num(l, "id")), "id")));
            layers.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("parkLayerList", Json.array(layers));
        o.add("userCarList", Json.array(State.sorted(s.where("userCars", u -> Json.num(u, "userId") == user), "id")));
        return o;
    }

    /** park/isEmploy {parkAreaId, carModel, startTime, endTime}: the area's stalls for that car model, each free (1) or taken (2) for that time. */
    private Object stalls(Call c) {
        JsonObject b = c.body();
        LocalDateTime from = time(Json.str(b, "startTime")), to = time(Json.str(b, "endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : State.sorted(s.where("parkStalls", x -> Json.num(x, "parkAreaId") == Json.num(b, "parkAreaId")
                && (Json.num(b, "carModel") == 0 || Json.num(x, "carModelId") == Json.num(b, "carModel"))), "stallNumber")) {
            JsonObject v = st.deepCopy();
            boolean taken = taken(Json.num(st, "id"), from, to);
            v.addProperty("stallStatus", taken ? 2 : 1);
            v.addProperty("stallStatusDesc", taken ? "已占用" : "空闲");
            out.add(v);
        }
        return out;
    }

    /** True when an unpaid or paid parking order holds the stall at some time between from and to. */
    private boolean taken(long stallId, LocalDateTime from, LocalDateTime to) {
        for (JsonObject o : s.where("orders", o -> o.has("parking") && (Json.num(o, "orderStatus") == 1 || Json.num(o, "orderStatus") == 2))) {
            JsonObject p = o.getAsJsonObject("parking");
            if (Json.num(p, "parkStallId") == stallId && time(Json.str(p, "startTime")).isBefore(to)
                    && from.isBefore(time(Json.str(p, "endTime")))) {
                return true;
            }
        }
        return false;
    }

    /** parkPrice: whole hours started between the times, times the merchant's hourly price for the car model. */
    private JsonObject price(long merchantId, long carModel, String start, String end) {
        JsonObject rule = rule(merchantId, carModel);
        long hours = hours(time(start), time(end));
        JsonObject o = new JsonObject();
        o.addProperty("errand", 0);
        o.addProperty("price", Json.money(hours * Json.dbl(rule, "unitPrice")));
        o.add("unitPrice", Json.array(s.where("parkRules", x -> Json.num(x, "merchantId") == merchantId)));
        return o;
    }

    private JsonObject rule(long merchantId, long carModel) {
        JsonObject rule = s.first("parkRules", x -> Json.num(x, "merchantId") == merchantId && Json.num(x, "carModel") == carModel);
        if (rule == null) throw ApiError.notFound("收费规则");
        return rule;
    }

    private static long hours(LocalDateTime from, LocalDateTime to) {
        long minutes = Duration.between(from, to).toMinutes();
        if (minutes <= 0) throw new ApiError("400", "结束时间须晚于开始时间");
        return (minutes + 59) / 60;
    }

    static LocalDateTime time(String t) {
        try {
            return LocalDateTime.parse(t, TIME);
        } catch (RuntimeException e) {
            throw new ApiError("400", "时间格式错误: " + t);
        }
    }

    private JsonObject car(Call c) {
        long user = Json.num(c.user(), "id");
        JsonObject car = s.first("userCars", x -> Json.num(x, "id") == c.longParam("id") && Json.num(x, "userId") == user);
        if (car == null) throw ApiError.notFound("车辆");
        return car;
    }

    /** user_car {carModel, carPlate, carColor}: a plate is one car of one user. */
    private JsonObject saveCar(Call c, JsonObject car) {
        long user = Json.num(c.user(), "id");
        JsonObject b = c.body();
        String plate = Json.str(b, "carPlate") == null ? "" : Json.str(b, "carPlate").trim().toUpperCase();
        if (!plate.matches("\\p{IsHan}[A-Z][A-Z0-9]{5,6}")) throw new ApiError("400", "车牌号格式错误");
        if (s.first("userCars", x -> plate.equals(Json.str(x, "carPlate")) && x != car) != null) throw new ApiError("008001", "该车牌已添加");
        car.addProperty("carPlate", plate);
        car.addProperty("carColor", Json.str(b, "carColor"));
        car.addProperty("carModel", Json.num(b, "carModel"));
        car.addProperty("updatedTime", State.now());
        if (!car.has("id")) {
            car.addProperty("userId", user);
            car.addProperty("enabled", true);
            car.addProperty("createdTime", State.now());
            car.addProperty("createdUser", user);
            s.add("userCars", car);
        }
        return car;
    }

    /**
     * order/order_park_submit {merchantId, userCarId, parkId, parkLayerId, parkAreaId, parkStallId,
     * startTime, endTime}: a parking order for the user's car on a free stall, priced here;
     * CommitParkOrderResponse, toPay when there is anything to pay.
     */
    private Object submit(Call c) {
        JsonObject user = c.user();
        JsonObject b = c.body();
        JsonObject car = s.first("userCars", x -> Json.num(x, "id") == Json.num(b, "userCarId") && Json.num(x, "userId") == Json.num(user, "id"));
        if (car == null) throw ApiError.notFound("车辆");
        JsonObject stall = s.byId("parkStalls", Json.num(b, "parkStallId"));
        if (stall == null || Json.num(stall, "parkAreaId") != Json.num(b, "parkAreaId")) throw ApiError.notFound("车位");
        JsonObject park = s.byId("parks", Json.num(stall, "parkInfoId"));
        LocalDateTime from = time(Json.str(b, "startTime")), to = time(Json.str(b, "endTime"));
        if (taken(Json.num(stall, "id"), from, to)) throw new ApiError("008002", "该车位已被预约");
        JsonObject price = price(Json.num(park, "merchantId"), Json.num(car, "carModel"), Json.str(b, "startTime"), Json.str(b, "endTime"));
        JsonObject p2 = new JsonObject();
        p2.addProperty("totalPrice", Json.dbl(price, "price"));
        p2.addProperty("couponPrice", 0.0);
        p2.addProperty("payPrice", Json.dbl(price, "price"));
        JsonObject order = orders.newOrder(user, Json.num(park, "merchantId"), PARKING, p2);
        JsonObject layer = s.byId("parkLayers", Json.num(stall, "parkLayerId")), area = s.byId("parkAreas", Json.num(stall, "parkAreaId"));
        JsonObject p = new JsonObject();
        p.addProperty("id", Json.num(order, "id"));
        p.addProperty("orderId", Json.str(order, "id"));
        p.addProperty("type", 2);
        p.addProperty("carPlate", Json.str(car, "carPlate"));
        p.addProperty("userCarId", Json.num(car, "id"));
        p.addProperty("parkId", Json.num(park, "id"));
        p.addProperty("parkInfoDesc", Json.str(park, "parkName"));
        p.addProperty("parkLayerId", Json.num(layer, "id"));
        p.addProperty("parkLayerDesc", Json.str(layer, "layerName"));
        p.addProperty("parkAreaId", Json.num(area, "id"));
        p.addProperty("parkAreaDesc", Json.str(area, "areaName"));
        p.addProperty("parkStallId", Json.num(stall, "id"));
        p.addProperty("startTime", from.format(TIME));
        p.addProperty("endTime", to.format(TIME));
        p.addProperty("hours", hours(from, to));
        p.addProperty("parkPrice", Json.dbl(price, "price"));
        p.addProperty("outTimeCount", 0);
        p.addProperty("outTimePrice", 0.0);
        p.addProperty("createdTime", State.now());
        p.addProperty("enabled", true);
        order.add("parking", p);
        order.add("products", new JsonArray());
        boolean toPay = Json.dbl(order, "payPrice") > 0;
        if (!toPay) order.addProperty("orderStatus", 2);
        JsonObject out = new JsonObject();
        out.addProperty("code", BackendServer.SUCCESS);
        out.addProperty("msg", toPay ? "待支付" : "预约成功");
        out.addProperty("orderId", Json.str(order, "id"));
        out.addProperty("payPrice", Json.dbl(order, "payPrice"));
        out.addProperty("toPay", toPay);
        return out;
    }

    /** order/order_park_list: the user's parking orders (ParkOrder), newest first. */
    private Object list(Call c) {
        long user = Json.num(c.user(), "id");
        List<JsonObject> rows = State.sorted(s.where("orders", o -> Json.num(o, "userId") == user && o.has("parking") && !Json.bool(o, "deleted")), "id");
        java.util.Collections.reverse(rows);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject p = o.getAsJsonObject("parking");
            JsonObject v = new JsonObject();
            v.addProperty("orderId", Json.str(o, "id"));
            v.addProperty("orderStatus", Json.num(o, "orderStatus"));
            v.addProperty("orderStatusDesc", OrderApi.STATUS[(int) Json.num(o, "orderStatus")]);
            v.addProperty("carPlate", Json.str(p, "carPlate"));
            v.addProperty("startDate", Json.str(p, "startTime"));
            v.addProperty("endDate", Json.str(p, "endTime"));
            v.addProperty("parkAddress", Json.str(s.byId("parks", Json.num(p, "parkId")), "parkAddress"));
            out.add(v);
        }
        return out;
    }

    private JsonObject paidParking(Call c, String orderId) {
        long user = Json.num(c.user(), "id");
        JsonObject o = s.first("orders", x -> String.valueOf(orderId).equals(Json.str(x, "id")) && Json.num(x, "userId") == user && x.has("parking"));
        if (o == null) throw ApiError.notFound("停车订单");
        if (Json.num(o, "orderStatus") != 2) throw new ApiError("006002", "只有已支付的停车订单可以续费");
        return o;
    }

    /** order/renew {orderId}: ParkAddPayDetails, the order's stall with the merchant's rules; a renewal starts at the order's end. */
    private Object renewDetails(Call c) {
        JsonObject o = paidParking(c, Json.str(c.body(), "orderId"));
        JsonObject p = o.getAsJsonObject("parking");
        JsonObject stall = s.byId("parkStalls", Json.num(p, "parkStallId"));
        JsonObject v = stall.deepCopy();
        v.addProperty("orderParkingId", Json.num(p, "id"));
        v.addProperty("parkInfoName", Json.str(p, "parkInfoDesc"));
        v.addProperty("parkLayerName", Json.str(p, "parkLayerDesc"));
        v.addProperty("parkAreaName", Json.str(p, "parkAreaDesc"));
        v.addProperty("startTime", Json.str(p, "endTime"));
        v.addProperty("stallStatus", 2);
        v.add("parkBillingRuleList", Json.array(s.where("parkRules", x -> Json.num(x, "merchantId") == Json.num(o, "merchantId"))));
        return v;
    }

    /** order/renew_submit {orderParkingId, renewHours}: a renewal to pay, priced by the car's hourly rule; answers its id. */
    private Object renew(Call c) {
        JsonObject b = c.body();
        JsonObject o = paidParking(c, Json.str(b, "orderParkingId"));
        long hours = Json.num(b, "renewHours");
        if (hours <= 0) throw new ApiError("400", "续费时长错误");
        JsonObject car = s.byId("userCars", Json.num(o.getAsJsonObject("parking"), "userCarId"));
        double price = Json.money(hours * Json.dbl(rule(Json.num(o, "merchantId"), Json.num(car, "carModel")), "unitPrice"));
        JsonObject r = new JsonObject();
        r.addProperty("id", 900000 + s.nextId("parkRenews"));
        r.addProperty("userId", Json.num(o, "userId"));
        r.addProperty("orderParkingId", Json.str(o, "id"));
        r.addProperty("renewHours", hours);
        r.addProperty("renewTime", State.now());
        r.addProperty("price", price);
        r.addProperty("payPrice", price);
        r.addProperty("orderStatus", 1);
        r.addProperty("status", 1);
        r.addProperty("createdTime", State.now());
        r.addProperty("enabled", true);
        s.add("parkRenews", r);
        return Json.num(r, "id");
    }

    /** A renewal paid: its order's parking ends that many hours later. */
    static void renewed(State s, JsonObject r) {
        r.addProperty("status", 2);
        JsonObject o = s.first("orders", x -> Json.str(r, "orderParkingId").equals(Json.str(x, "id")));
        JsonObject p = o.getAsJsonObject("parking");
        p.addProperty("endTime", time(Json.str(p, "endTime")).plusHours(Json.num(r, "renewHours")).format(TIME));
        p.addProperty("hours", Json.num(p, "hours") + Json.num(r, "renewHours"));
    }

    /** The parking part of an order's detail (ParkOrderDetails): its parking with its paid renewals. */
    static void view(State s, JsonObject o, JsonObject v) {
        if (!o.has("parking")) return;
        JsonObject p = o.getAsJsonObject("parking").deepCopy();
        p.add("orderParkingRenews", Json.array(s.where("parkRenews", r -> Json.str(o, "id").equals(Json.str(r, "orderParkingId"))
                && Json.num(r, "status") == 2)));
        JsonArray a = new JsonArray();
        a.add(p);
        v.add("orderParkingResponses", a);
        v.addProperty("remarks", "");
    }
}
