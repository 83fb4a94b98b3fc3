package com.talnetec.library.calender.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One bookable day of the price calendar: the day ("yyyy-MM-dd") and how many are left.
 */
class PriceModel(val date: String, val count: Int) {

    /** The day as a Calendar. */
    val date1: Calendar
        get() = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!! }
}
