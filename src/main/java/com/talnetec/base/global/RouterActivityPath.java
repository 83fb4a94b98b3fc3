/*
 * Holds the app's shared page route paths, one nested class per module, each path being a private
 * module prefix joined to a page suffix. For example, Main.PAGER_MAIN is "/main" + "/Main", giving
 * "/main/Main". Every field is a static final String built only from literals, so each is a
 * compile-time constant and can be used in annotation attributes and switch labels. Changing a
 * prefix changes every path under it, and any place that matches these paths exactly must change
 * with it.
 */
package com.talnetec.base.global;

/**
 * 路由的配置
 *      全局共享路由
 *      公式（例如 基本页面的路径对应模块字典分类）
 *            模块名字的字典 + 基本页面的路径对应字典
 */
public class RouterActivityPath {

    /**
     * Main模块字典
     */
    public static class Main {
        /**
         * Kept private so that callers use only the full page paths, never the bare module
         * segment.
         */
        private static final String MAIN = "/main";
        public static final String PAGER_MAIN = MAIN + "/Main";
    }

    /**
     * Search模块字典
     */

    public static class Search {
        /**
         * Every Search page path begins with this segment, giving "/search/Search".
         */
        private static final String SEARCH = "/search";
        public static final String PAGER_SEARCH = SEARCH + "/Search";
    }

    /**
     * Address模块字典
     */
    public static class Address {
        /**
         * Both Address paths share this prefix, giving "/address/Address" and
         * "/address/Add/Address", so the add page sits one level deeper.
         */
        private static final String ADDRESS = "/address";
        public static final String PAGER_ADDRESS = ADDRESS + "/Address";
        public static final String PAGER_ADD_ADDRESS = ADDRESS + "/Add/Address";
    }

    /**
     * Commodity模块字典
     */
    public static class  Commodity{
        /**
         * The three Commodity pages resolve to "/commodity/Commodity",
         * "/commodity/CommodityDetails" and "/commodity/CommoditySpotsDetail".
         */
        private static final String COMMODITY = "/commodity";
        public static final String PAGER_COMMODITY = COMMODITY + "/Commodity";
        public static final String PAGER_COMMODITY_DETAILS = COMMODITY+"/CommodityDetails";
        public static final String PAGER_COMMODITY_SPOTS_DETAILS = COMMODITY+"/CommoditySpotsDetail";
    }

    /**
     * Mall模块字典
     */
    public static class Mall{
        /**
         * This prefix starts with a capital letter, so the full path is "/Mall/Mall", and exact
         * string matches must use that case.
         */
        private static final String MALL = "/Mall";
        public static final String PAGER_MALL = MALL+ "/Mall";
    }

    /**
     * Guide 模块字典
     */
    public static class Guide{
        /**
         * The Guide page suffixes "/Main" and "/Search" also appear in other modules, and this
         * prefix is what keeps them apart: "/guide/Main" differs from "/main/Main".
         */
        private static final String GUIDE = "/guide";
        public static final String PAGER_GUIDE_HOME = GUIDE+"/Home";
        public static final String PAGER_GUIDE_INFO = GUIDE+"/Guide";
        public static final String PAGER_GUIDE_MAIN = GUIDE+"/Main";
        public static final String PAGER_GUIDE_SEARCH = GUIDE+"/Search";
    }

    /**
     * User模块字典
     */
    public static class User{
        /**
         * This gives "/user/attention" and "/user/UserInfo".
         */
        private static final String USER = "/user";
        public static final String PAGER_ATTENTION = USER+"/attention";
        public static final String PAGER_USER_INFO = USER+"/UserInfo";
    }

    /**
     * 导管中心模块字典
     */
    public static class UserGuide{
        /**
         * All ten paths below take this exact segment, for example "/userguid/Main" and
         * "/userguid/Refound".
         */
        private static final String USERGUIDE = "/userguid";
        public static final String PAGER_MERCHANT =USERGUIDE+ "/Merchant";
        public static final String PAGER_MAINUSERGUIDE = USERGUIDE+"/Main";
        public static final String PAGER_RESTUSERGUIDE = USERGUIDE+"/Rest";
        public static final String PAGER_ADDUSERGUIDE = USERGUIDE+"/Add";
        public static final String PAGER_USERGUIDE_USERDETAILS = USERGUIDE+"/UserDetails";
        public static final String PAGER_USERGUIDE_ORDERDETAILS = USERGUIDE+"/Details";
        public static final String PAGER_USERGUIDE_REFUND = USERGUIDE+"/Refound";
        public static final String PAGER_USERGUIDE_WALLETDETAILS = USERGUIDE+"/WalletDetails";
        /**
         * These last two names have no PAGER_ prefix, but they are built the same way, giving
         * "/userguid/Buy" and "/userguid/Product".
         */
        public static final String GUIDEBUY = USERGUIDE+"/Buy";
        public static final String PRODUCTDETAILS = USERGUIDE+"/Product";
    }

    /**
     * 商家字典
     */
    public static class Business{
        /**
         * This gives "/business/Business" and "/business/BusinessDetails".
         */
        private static final String BUSINESS = "/business";
        public static final String PAGER_BUSINESS=BUSINESS +"/Business";
        public static final String PAGER_BUSINESS_DETAILS = BUSINESS + "/BusinessDetails";
    }

    /**
     * 收藏页面
     */
    public static class Favorite{
        /**
         * This prefix is capitalised, so the only path here is "/Favorite/Favorite".
         */
        private static final String FAVORITE  = "/Favorite";
        public static final String PAGER_FAVORITE  = FAVORITE+"/Favorite";
    }

    /* *
     * 订单模块字典
     * */
    public static class Order{
        /**
         * All seven order paths, including the cart-submit and pay-at-store pages, hang under
         * "/order", for example "/order/OrderSubmit".
         */
        private static final String ORDER = "/order";
        public static final  String PAGER_ORDER = ORDER+"/Order";
        public static final  String PAGER_ORDER_LIST = ORDER+"/OrderList";
        public static final  String PAGER_ORDER_DETAIL =ORDER+"/OrderDetail";
        public static final  String PAGER_ORDER_SUBMIT =ORDER+"/OrderSubmit";
        public static final  String PAGER_REFUND_ORDER =ORDER+"/RefundOrder";
        //购物车提交订单
        public static final  String PAGER_ORDER_CART_SUBMIT_PRODUCT =ORDER+"/OrderCartSubmitProduct";
        //门店支付
        public static final  String PAGER_PAY_AT_STORE =ORDER+"/PayAtStore";

    }


    /**
     * 购物车模块字典
     */
    public static class ShoppingCart{
        private static final String SHOPPINGCART = "/shoppingcart";
        /**
         * Three literals are joined here, so the path has three segments:
         * "/shoppingcart/ShoppingCart/Activity".
         */
        public static final String PAGER_SHOPPINGCART_ACTIVITY =SHOPPINGCART+ "/ShoppingCart"+"/Activity";
    }



    /**
     *web页面
     */
    public static class WebView{
        /**
         * This gives "/webview/WebView".
         */
        private static final String WEBVIEW = "/webview";
        public static final String PAGER_WEBVIEW  = WEBVIEW+"/WebView";
    }

    /**
     *设置
     */
    public static class Setting{
        /**
         * This gives "/setting/Setting".
         */
        private static final String SETTING = "/setting";
        public static final String PAGER_SETTING  =SETTING+ "/Setting";
    }

    /**
     * 登录模块字典
     */
    public static class PassPort {
        /**
         * The login path is "/passport/Login".
         */
        private static final String PASSPORT = "/passport";
        public static final String PASSPORT_LOGIN = PASSPORT + "/Login";
    }

    /**
     * 导管问答
     */
    public static class GuideQa{
        private static final String GuideQA = "/GuideQa";
    }

    /**
     * 消息
     */
    public static class Message{
        /**
         * This gives "/message/Message".
         */
        private static final String MESSAGE = "/message";
        public static final String PAGER_MESSAGE = MESSAGE + "/Message";
    }


    //钱包
    public static class Wallet{
        /**
         * The wallet constants drop the PAGER_ prefix in their names, and the values take this
         * segment as written, for example MAIN is "/wallte/Main".
         */
        private static final String WALLET = "/wallte";
        public static final String MAIN = WALLET +"/Main";
        public static final String ADD = WALLET +"/Add";
        public static final String DETAILS = WALLET +"/Details";
        public static final String PASSWORDCHANGE = WALLET +"/PasswordChange";
        public static final String DELETE = WALLET +"/Delete";

    }

    /**
     * 通讯录
     */
    public static class Contacts{
        /**
         * The single path here is "/contacts/Contacts".
         */
        private static final String CONTACTS = "/contacts";
        public static final String PASSPORT_CONTACTS = CONTACTS + "/Contacts";
    }

    /**
     * 日历
     */
    public static class Calender{
        /**
         * The single path here is "/calender/Calender".
         */
        private static final String CALENDER = "/calender";
        public static final String PAGER_CALENDER = CALENDER + "/Calender";
    }


}
