package interfaces.heweather.com.interfacesmodule.view;

/**
 * The account (user id and key) the weather requests are signed with, and the server node they
 * go to.
 */
public final class HeConfig {

    private static final String NODE = "https://api.heweather.example/s6/";
    private static final String FREE_NODE = "https://free-api.heweather.example/s6/";

    static String userId;
    static String key;
    private static String node = NODE;

    private HeConfig() {
    }

    public static void init(String userId, String key) {
        HeConfig.userId = userId;
        HeConfig.key = key;
    }

    /** Sends the requests to the free node. */
    public static void switchToFreeServerNode() {
        node = FREE_NODE;
    }

    /**
     * The node's url of path. The host setting (system property api.root) moves
     * https://HOST/PATH to ${api.root}/HOST/PATH, as for the app's other clients.
     */
    static String url(String path) {
        String url = node + path;
        String root = System.getProperty("api.root");
        if (root == null || root.isEmpty()) {
            return url;
        }
        return root.replaceAll("/+$", "") + "/" + url.substring(url.indexOf("://") + 3);
    }
}
