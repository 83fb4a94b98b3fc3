/*
 * Stand-in for the AMap search SDK's Inputtips (com.amap.api.services; the served search SDK needs
 * AMap's servers and privacy calls): the places whose name holds the typed text, answered from the
 * back end's places (StandInPlaces) instead of AMap's servers.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.StandInPlaces;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    /**
     * The context is ignored in this stub, unlike AMap's Inputtips, which uses it for its
     * requests.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Map<String, String> q = new LinkedHashMap<>();
        q.put("keywords", query.keyword);
        q.put("city", query.city);
        q.put("cityLimit", String.valueOf(query.getCityLimit()));
        StandInPlaces.get("place/tips", q, (places, rCode) -> {
            List<Tip> tips = new ArrayList<>();
            for (JSONObject p : places) {
                tips.add(new Tip(p.optString("name"), p.optString("district"), p.optString("address"), StandInPlaces.point(p)));
            }
            if (listener != null) listener.onGetInputtips(tips, rCode);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
