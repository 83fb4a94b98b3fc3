/*
 * One unit system only; getCode gives the value that HeWeather sends as the unit parameter.
 */
package interfaces.heweather.com.interfacesmodule.bean;

/**
 * Units of the weather values, with the code the request sends.
 */
public enum Unit {
    METRIC("m");

    private final String code;

    Unit(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
