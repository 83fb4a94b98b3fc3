/*
 * Part of the stand-in for the AMap search SDK (com.amap.api.services; the served search SDK needs
 * AMap's servers and privacy calls): asks the places of the back end's amap-search.example/,
 * through the app's host setting (api.root), instead of AMap's servers.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.talnetec.base.network.client.BaseClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StandInPlaces {
    /** The search SDK's code for an answer. */
    public static final int SUCCESS = AMapException.CODE_AMAP_SUCCESS;
    /** The code for a failed request. */
    public static final int FAILED = 1804;

    public interface Answer {
        void answer(List<JSONObject> places, int rCode);
    }

    private StandInPlaces() {
    }

    /** GETs path with the query on a thread of its own and answers on the main thread. */
    public static void get(String path, Map<String, String> query, Answer answer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<JSONObject> places = new ArrayList<>();
            int code = SUCCESS;
            try {
                StringBuilder url = new StringBuilder("https://amap-search.example/").append(path).append('?');
                for (Map.Entry<String, String> e : query.entrySet()) {
                    url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
                }
                HttpURLConnection c = (HttpURLConnection) new URL(BaseClient.Companion.hostUrl(url.toString())).openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                }
                JSONArray data = new JSONObject(body.toString("UTF-8")).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) places.add(data.getJSONObject(i));
            } catch (Exception e) {
                code = FAILED;
            }
            int rCode = code;
            main.post(() -> answer.answer(places, rCode));
        }, "amap-search").start();
    }

    /** The point of a place the back end answered. */
    public static LatLonPoint point(JSONObject place) {
        return new LatLonPoint(place.optDouble("lat"), place.optDouble("lon"));
    }
}
