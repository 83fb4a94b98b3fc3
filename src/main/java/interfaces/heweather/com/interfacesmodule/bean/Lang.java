/*
 * One language only; getCode gives the value that HeWeather puts in the lang query parameter.
 */
package interfaces.heweather.com.interfacesmodule.bean;

/**
 * Language of the weather texts, with the code the request sends.
 */
public enum Lang {
    CHINESE_SIMPLIFIED("zh");

    private final String code;

    Lang(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
