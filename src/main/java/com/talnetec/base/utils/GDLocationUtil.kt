/*
 * Wraps one AMap location client. init stores a context. getLocation builds the client from it on
 * first use and starts a single high-accuracy fix that includes the address. destroy stops and
 * drops the client. The client is shared, so each request resets its options and listener.
 */
package com.talnetec.base.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

/**
 * 高德定位: one location client for the app; each request answers its listener once.
 */
object GDLocationUtil {
    private var mContext: Context? = null
    private var mLocationClient: AMapLocationClient? = null

    interface MyLocationListener {
        fun result(location: AMapLocation)
    }

    fun init(context: Context) {
        // Keeps the application context so the object does not hold an activity, falling back to
        // the given context if that is null.
        mContext = context.applicationContext ?: context
    }

    /** One fix with the address, handed to listener (errorCode says whether it is a fix). */
    fun getLocation(listener: MyLocationListener) {
        // The client is built from mContext, so init must run before the first request.
        val client = mLocationClient ?: AMapLocationClient(mContext).also { mLocationClient = it }
        // Options are set again on every call, so each request is a single fix with the address
        // whatever an earlier call set.
        client.setLocationOption(
            AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true)
                .setNeedAddress(true)
        )
        client.setLocationListener { location -> listener.result(location) }
        client.startLocation()
    }

    /** The current position, asked anew. */
    fun getCurrentLocation(listener: MyLocationListener) = getLocation(listener)

    /** Stops and releases the client; the next request makes a new one. */
    fun destroy() {
        mLocationClient?.apply {
            stopLocation()
            onDestroy()
        }
        // Clearing the field makes the next getLocation build a fresh client.
        mLocationClient = null
    }
}
