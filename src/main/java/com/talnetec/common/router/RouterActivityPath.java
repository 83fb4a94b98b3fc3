/*
 * Holds the route path strings used with ARouter, one nested class per feature group. Each class
 * keeps its group prefix private and exposes full paths built by appending a page segment to that
 * prefix. Lookups compare exact strings, so senders and receivers should share these constants
 * rather than retype paths. Every value is a compile-time constant expression, so the paths can be
 * used inside annotation attributes as well as in navigation calls.
 */
package com.talnetec.common.router;

public class RouterActivityPath {

    //所有的组都要有自己的组名
    //首页
    public static class Main{
        //首页组名
        private static final String MAIN = "/main";
        /**
         * Resolves to "/main/Main"; ARouter reads the first segment, "main", as the group, so
         * every path in one nested class shares a group.
         */
        public static final String PAGER_MAIN = MAIN + "/Main";
    }

    //搜索 search
    public static class Search {
        private static final String SEARCH = "/search";
        public static final String PAGER_SEARCH = SEARCH + "/Search";
    }

    //地址管理 address
    public static class Address{

        private static final String ADDRESS = "/address";
        public static final String PAGER_ADDRESS = ADDRESS + "/Address" ;
        /**
         * Paths may have more than two segments, but the group is still only the first one, so
         * this is "/address/Add/Address" in group "address".
         */
        public static final String PAGER_ADD_ADDRESS = ADDRESS + "/Add/Address" ;
    }


    //商场
    public static class Mall {

        /**
         * The prefix here starts with a capital letter, giving group "Mall" and path "/Mall/Mall".
         */
        private static final String MALL = "/Mall";
        public static final String PAGER_MALL = MALL +"/Mall";
    }


    //商家
    public static class Business {

        private static final String BUSINESS = "/business";
        public static final String PAGER_BUSINESS = BUSINESS + "/Business";
        /**
         * Both business pages fall in group "business" and differ only in the second segment.
         */
        public static final String PAGER_BUSINESS_DETAILS = BUSINESS + "/BusinessDetails";
    }


    //商品
    public static class Commodity {

        /**
         * All four commodity paths share group "commodity"; for example PAGER_COMMODITY_DETAILS is
         * "/commodity/CommodityDetails".
         */
        private static final String COMMODITY = "/commodity";
        public static final String PAGER_COMMODITY = COMMODITY + "/Commodity";
        public static final String PAGER_COMMODITY_LINES_DETAILS = COMMODITY + "/CommdityLinesDetail";
        public static final String PAGER_COMMODITY_DETAILS = COMMODITY + "/CommodityDetails";
        public static final String PAGER_COMMODITY_SPOTS_DETAILS = COMMODITY + "/CommoditySpotsDetail";
    }


    //社区
    public static class Community {
        /**
         * The constant is named COMMODITY but holds "/community", so these paths belong to group
         * "community", not to the Commodity group above.
         */
        private static final String COMMODITY = "/community";
        public static final String PAGER_COMMUNITY = COMMODITY + "/Main"; //首页（商品+优惠券）

        /**
         * Coupon pages reuse the same prefix, giving "/community/Coupon" and "/community/Mine".
         */
        public static final String COUPON_PAGE = COMMODITY + "/Coupon";
        public static final String COUPON_MINE = COMMODITY + "/Mine";

    }

    //停车路由
    public static class Parking {
        /**
         * Parking page segments are all lower case; for example PARKING_CAR_ADD is
         * "/parking/addcar".
         */
        private static final String PARKING = "/parking";
        public static final String PARKING_MAIN = PARKING + "/main";
        public static final String PARKING_SHOW = PARKING + "/show";
        public static final String PARKING_PAY = PARKING + "/pay";
        public static final String PARKING_ADDPAY = PARKING + "/addpay";
        public static final String PARKING_CAR = PARKING + "/car";
        public static final String PARKING_CAR_ADD = PARKING + "/addcar";
        public static final String PARKING_ORDER_LIST = PARKING + "/orderlist";
        public static final String PARKING_ORDER_DETAILS = PARKING + "/orderdetails";

    }

    //订单
    public static class Order {

        /**
         * All order pages, including refund, payment at store and cart submission, share group
         * "order".
         */
        private static final String ORDER = "/order";
        public static final String PAGER_ORDER = ORDER + "/Order";
        public static final String PAGER_ORDER_DETAIL = ORDER + "/OrderDetail";  //订单详情
        public static final String PAGER_REFUND_ORDER = ORDER + "/RefundOrder";  //申请退款
        public static final String PAGER_ORDER_LIST = ORDER + "/OrderList";  //订单列表
        public static final String PAGER_ORDER_SUBMIT = ORDER + "/OrderSubmit";  //订单提交
        public static final String PAGER_PAY_AT_STORE = ORDER + "/PayAtStore";  //到店支付
        public static final String PAGER_ORDER_CART_SUBMIT_PRODUCT = ORDER + "/OrderCartSubmitProduct";  //商家购物车商品提交

    }

    //购物车
    public static class ShoppingCart {

        private static final String SHOPPINGCART = "/shoppingcart";
        /**
         * Three segments: group "shoppingcart", full path "/shoppingcart/ShoppingCart/Activity".
         */
        public static final String PAGER_SHOPPINGCART_ACTIVITY = SHOPPINGCART + "/ShoppingCart/Activity";
    }

    //认证
    public static class PassPort{
        /**
         * Every passport path has group "passport"; for example PASSPORT_LOGIN is
         * "/passport/Login".
         */
        private static final String PASSPORT ="/passport";
        //登录
        public static final String PASSPORT_LOGIN = PASSPORT +"/Login";
        //忘记密码
        public static final String PASSPORT_FORGET_PASSWORD = PASSPORT +"/Forget/Password";
        //修改密码
        public static final String PASSPORT_CHANGE_PASSWORD = PASSPORT +"/Change/Password";
        //绑定手机号码
        public static final String PASSPORT_BIND = PASSPORT +"/Bind";
        //注册
        public static final String PASSPORT_REGISTER = PASSPORT +"/Register";
    }

    //通讯录
    public static class Contacts{
        private static final String CONTACTS ="/contacts";
        /**
         * Resolves to "/contacts/Contacts", in group "contacts" rather than "passport".
         */
        public static final String PASSPORT_CONTACTS = CONTACTS +"/Contacts";
    }

    public static class Calender{
        /**
         * Both calendar pages share group "calender", spelled as in this prefix.
         */
        private static final String CALENDER ="/calender";
        //普通日历
        public static final String PAGER_CALENDER = CALENDER +"/Calender";
        //线路日历
        public static final String PAGER_LINES_CALENDER = CALENDER +"/LinesCalender";
    }

    public static class Message{
        private static final String MESSAGE ="/message";
        /**
         * Resolves to "/message/Message".
         */
        public static final String PAGER_MESSAGE = MESSAGE +"/Message";
    }


    public static class WebView{
        private static final String WEBVIEW ="/webview";
        /**
         * Resolves to "/webview/WebView".
         */
        public static final String PAGER_WEBVIEW = WEBVIEW +"/WebView";
    }

    public static class Favorite{
        /**
         * Capitalised prefix: the group is "Favorite" and the path is "/Favorite/Favorite".
         */
        private static final String FAVORITE ="/Favorite";
        public static final String PAGER_FAVORITE = FAVORITE +"/Favorite";
    }

    public static class FootPrint{
        private static final String FOOTPRINT ="/FootPrint";
        /**
         * The page segment differs from the class name, giving "/FootPrint/FootPrintPage".
         */
        public static final String PAGER_FOOTPRINT = FOOTPRINT +"/FootPrintPage";
    }

    public static class Zone{
        private static final String ZONE ="/zone";
        /**
         * Zone paths resolve to "/zone/Main" and "/zone/Add".
         */
        public static final String ZONE_MAIN = ZONE +"/Main";
        public static final String ZONE_ADD = ZONE +"/Add";
    }


    public static class Setting{
        private static final String SETTING ="/setting";
        public static final String PAGER_SETTING = SETTING +"/Setting";
    }

    public static class Guide{
        private static final String GUIDE ="/guide";
        /**
         * Guide paths reuse segment names found in other groups, such as Main and Search; they
         * stay distinct because the prefix differs, as with "/guide/Search" and "/search/Search".
         */
        public static final String PAGER_GUIDE_MAIN = GUIDE +"/Main";
        //搜索头部页面
        public static final String PAGER_GUIDE_HOME = GUIDE +"/Home";
        //搜索
        public static final String PAGER_GUIDE_SEARCH = GUIDE +"/Search";
        //导航页面
        public static final String PAGER_GUIDE_INFO = GUIDE +"/Guide";
        //室内地图
        public static final String PAGER_GUIDE_INDOOR_INFO = GUIDE +"/GuideInDoor";

    }


    public static class GuideQa {
        private static final String GuideQA = "/GuideQa";
    }

    public static class User{
        /**
         * Both user pages share group "user"; the "attention" segment is lower case, giving
         * "/user/attention".
         */
        private static final String USER = "/user";
        //关注页面
        public static final String PAGER_ATTENTION = USER +"/attention";
        //用户信息
        public static final String PAGER_USER_INFO = USER +"/UserInfo";

    }
}
