/*
 * Holds the picker's ShowType, which defaults to province, city and district, the only type there
 * is.
 */
package com.talnetec.library.citypickerview.style.cityjd;

/**
 * Settings of the city picker: which levels it asks for.
 */
public class JDCityConfig {

    /** Province, city and district. */
    public enum ShowType {
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        /**
         * Returns a default config; the builder has no settings.
         */
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
