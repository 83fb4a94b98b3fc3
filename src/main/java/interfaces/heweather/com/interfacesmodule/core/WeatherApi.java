/*
 * getInstance gives one shared instance, whose single OkHttpClient serves every request. get
 * copies the params into a sorted map, adds the account and time, signs it and enqueues the call.
 * OkHttp then runs the call off the calling thread. callbackExecutor and gson are package-wide for
 * the callback side to use.
 */
package interfaces.heweather.com.interfacesmodule.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import interfaces.heweather.com.interfacesmodule.listener.ResultListener;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends the signed weather requests over OkHttp; WeatherCallback reads the answers and hands the
 * beans to the listener on the main thread.
 */
public final class WeatherApi {

    /**
     * Posts each task to a Handler on the main looper, so tasks run on the UI thread in the order
     * they were posted.
     */
    static final Executor callbackExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * One Gson for the package; a Gson instance can be shared across threads.
     */
    static final Gson gson = new Gson();

    private static WeatherApi instance;

    /**
     * One client per instance, so all requests share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    private WeatherApi() {
    }

    /**
     * synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized WeatherApi getInstance() {
        if (instance == null) {
            instance = new WeatherApi();
        }
        return instance;
    }

    /**
     * GETs url with params, signed with the key: username and t (seconds) are added, and sign is
     * the Base64 MD5 of the sorted params and the key.
     */
    public void get(String url, Map<String, String> params, String username, String key,
                    ResultListener listener, Class beanClass) {
        // The TreeMap keeps keys sorted, so the signer and the URL see the same order whatever
        // order params had. It is also a new map, so the caller's map is left unchanged.
        Map<String, String> query = new TreeMap<>(params);
        query.put("username", username);
        // Seconds, not milliseconds: for example, 12345 ms becomes 12.
        query.put("t", String.valueOf(System.currentTimeMillis() / 1000));
        // The signature covers every other entry, username and t included, and is computed before
        // sign itself is added.
        query.put("sign", Signer.sign(query, key));
        // HttpUrl.get throws IllegalArgumentException on a malformed url, before anything is sent.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // enqueue returns at once; the answer reaches WeatherCallback on an OkHttp thread.
        client.newCall(new Request.Builder().url(builder.build()).build())
                .enqueue(new WeatherCallback(this, listener, beanClass));
    }
}
