/*
 * Stand-in for the AMap search SDK's InputtipsQuery (com.amap.api.services; the served search SDK
 * needs AMap's servers and privacy calls): the typed text and the city (an area code) of a tips request.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city == null ? "" : city;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }

    /** Whether only the city's places are tipped. */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
