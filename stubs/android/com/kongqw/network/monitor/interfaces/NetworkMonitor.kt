// Stand-in for NetworkMonitor (com.github.kongqw:NetworkMonitor), not served by Maven Central.
package com.kongqw.network.monitor.interfaces

import com.kongqw.network.monitor.enums.NetworkState

/**
 * Marks a method of a registered object, taking a [NetworkState], that is called when the network
 * changes; with [monitorFilter] set, only for those states.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor(val monitorFilter: Array<NetworkState> = [])
