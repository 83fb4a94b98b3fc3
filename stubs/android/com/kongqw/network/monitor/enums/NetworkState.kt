// Stand-in for NetworkMonitor (com.github.kongqw:NetworkMonitor), not served by Maven Central.
package com.kongqw.network.monitor.enums

/** The kind of network the device is on. */
enum class NetworkState {
    NONE, WIFI, CELLULAR
}
