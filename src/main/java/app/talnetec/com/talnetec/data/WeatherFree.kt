/*
 * Every reading is held as a String, exactly as the JSON gives it, so any arithmetic on
 * temperatures or wind scale needs parsing first.
 */
package app.talnetec.com.talnetec.data

/**
 * One location's weather as the weather SDK's bean serialises to JSON: the daily forecasts (the
 * first is today) and the current conditions.
 */
data class WeatherFree(
    val daily_forecast: List<DailyForecast>,
    val now: Now
) {
    data class DailyForecast(
        val tmp_min: String,
        val tmp_max: String
    )

    data class Now(
        val cond_txt: String,
        val tmp: String,
        val wind_dir: String,
        val wind_sc: String
    )
}
