/*
 * Stand-in for the AMap search SDK's PoiResult (com.amap.api.services; the served search SDK needs
 * AMap's servers and privacy calls): the places of one page of a search.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
