/*
 * Stand-in back end (stubs/backend): the HeWeather free node (free-api.heweather.example/s6/weather),
 * a weather service that is not here. Not part of the app.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

/**
 * Each company of the seed carries its weather ("weather": {cond_txt, tmp, wind_dir, wind_sc,
 * tmp_min, tmp_max}); a location is answered with the weather of the nearest company.
 */
final class WeatherApi {
    private final State s;

    WeatherApi(State s) {
        this.s = s;
    }

    void register(Router r) {
        r.add("GET", "free-api.heweather.example/s6/weather", this::weather);
    }

    /**
     * s6/weather?location=lat,lon[|lat,lon...]: outside the envelope, as the node answers: the
     * Base64 of gzip("\r\n" + a JSON array, one weather per location) followed by "\r\n".
     */
    private Object weather(Call c) {
        String location = c.query("location");
        if (Json.isEmpty(location)) throw new ApiError("400", "缺少location");
        JsonArray out = new JsonArray();
        for (String point : location.split("\\|")) {
            String[] ll = point.split(",");
            double lat, lon;
            try {
                lat = Double.parseDouble(ll[0].trim());
                lon = Double.parseDouble(ll[1].trim());
            } catch (RuntimeException e) {
                throw new ApiError("400", "location格式错误");
            }
            JsonObject best = null;
            double bestDist = Double.MAX_VALUE;
            for (JsonObject co : s.where("companies", o -> o.has("weather"))) {
                double d = HomeApi.distance(lat, lon, Json.dbl(co, "lat"), Json.dbl(co, "lon"));
                if (d < bestDist) {
                    best = co;
                    bestDist = d;
                }
            }
            if (best == null) throw ApiError.notFound("天气");
            // The answer is the seeded weather of the nearest company, however far away it is,
            // with only one day of forecast. HeWeather answers each location with its own current
            // weather and a forecast of several days.
            JsonObject w = best.getAsJsonObject("weather");
            JsonObject item = new JsonObject();
            item.add("now", Json.pick(w, "cond_txt", "tmp", "wind_dir", "wind_sc"));
            JsonArray daily = new JsonArray();
            daily.add(Json.pick(w, "tmp_min", "tmp_max"));
            item.add("daily_forecast", daily);
            out.add(item);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(("\r\n" + out).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String body = Base64.getEncoder().encodeToString(bytes.toByteArray()) + "\r\n";
        return new Router.Raw("text/plain;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
