/*
 * Static settings read by HeConfig.url and HeWeather.getWeather. Until init runs, userId and key
 * stay null, and requests are signed with them as they are. url joins the node and the path and
 * passes the result through BaseClient.hostUrl.
 */
package interfaces.heweather.com.interfacesmodule.view;

import com.talnetec.base.network.client.BaseClient;

/**
 * The account (user id and key) the weather requests are signed with, and the server node they
 * go to.
 */
public final class HeConfig {

    private static final String NODE = "https://api.heweather.example/s6/";
    private static final String FREE_NODE = "https://free-api.heweather.example/s6/";

    static String userId;
    static String key;
    /**
     * Starts on NODE. switchToFreeServerNode changes it for every later request, and nothing here
     * switches it back.
     */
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

    /** The node's url of path, moved by the host setting as the app's other clients are. */
    static String url(String path) {
        // For example, path "weather" becomes the node's url followed by "weather" before hostUrl
        // sees it.
        return BaseClient.Companion.hostUrl(node + path);
    }
}
