/*
 * Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services; the served search SDK needs
 * AMap's servers and privacy calls): a search of the places within a bound, answered from the back
 * end's places (StandInPlaces) instead of AMap's servers.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub, unlike AMap's PoiSearch, which uses it for its
     * requests.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The query's page of the places within the bound whose name holds its keyword, nearest first. */
    public void searchPOIAsyn() {
        // This stub needs setBound first, because a null bound throws here, while AMap's PoiSearch
        // without a bound searches by keyword within the query's city.
        Map<String, String> q = new LinkedHashMap<>();
        q.put("lat", String.valueOf(bound.center.getLatitude()));
        q.put("lon", String.valueOf(bound.center.getLongitude()));
        q.put("radius", String.valueOf(bound.radius));
        q.put("keywords", query.query);
        q.put("page", String.valueOf(query.pageNum));
        q.put("pageSize", String.valueOf(query.pageSize));
        StandInPlaces.get("place/around", q, (places, rCode) -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (JSONObject p : places) {
                pois.add(new PoiItem(p.optString("name"), p.optString("address"), p.optString("province"),
                        p.optString("city"), p.optString("district"), StandInPlaces.point(p)));
            }
            if (listener != null) listener.onPoiSearched(new PoiResult(pois), rCode);
        });
    }

    public static class Query {
        private final String query;
        private int pageSize = 20;
        private int pageNum = 1;

        /** A keyword, a category and a city (the category and the city are not used within a bound). */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
