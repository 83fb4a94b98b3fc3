/*
 * Process-wide bus of LiveData channels looked up by key, with a single instance held by the lazy
 * companion. Creating channels is synchronized, so two threads asking for the same new key get the
 * same LiveData. Ordinary and sticky channels live in separate maps, so one key can name one of
 * each.
 */
package com.talnetec.base.livedatabus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event channels, one LiveData per key. with() channels deliver only values set after
 * the observer joined; withSticky() channels also hand the last value to a new observer.
 */
class LiveDatabus private constructor() {
    private val channels = HashMap<String, MutableLiveData<Any?>>()
    private val stickyChannels = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        channels.getOrPut(key) { BusLiveData() } as MutableLiveData<T>

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> withSticky(key: String, type: Class<T>): MutableLiveData<T> =
        stickyChannels.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    /** Skips the value that was already there when an observer joined. */
    private class BusLiveData<T> : MutableLiveData<T>() {
        // Counts the values set on this channel.
        private var version = 0

        override fun setValue(value: T?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Records the count when the observer joins: on a channel already set 3 times, this
            // observer is notified only once version reaches 4.
            val joined = version
            super.observe(owner) { t -> if (version > joined) observer.onChanged(t) }
        }
    }

    companion object {
        private val bus by lazy { LiveDatabus() }

        @JvmStatic
        fun getInstance(): LiveDatabus = bus
    }
}
