// Stand-in for NetworkMonitor (com.github.kongqw:NetworkMonitor), not served by Maven Central.
package com.kongqw.network.monitor

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor
import java.lang.reflect.Method

/**
 * Watches the default network through ConnectivityManager and, on the main thread, calls the
 * [NetworkMonitor] methods of the registered objects each time the network state changes.
 */
class NetworkMonitorManager private constructor() {

    private val receivers = LinkedHashMap<Any, List<Method>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var application: Application? = null
    private var state: NetworkState? = null

    /** Starts watching the network of this application; a second call for it does nothing. */
    fun init(application: Application) {
        if (this.application === application) return
        this.application = application
        state = null
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                post(stateOf(capabilities))
            }

            override fun onLost(network: Network) {
                post(NetworkState.NONE)
            }
        })
    }

    /** Adds an object whose [NetworkMonitor] methods are told of network changes. */
    fun register(target: Any) {
        receivers[target] = target.javaClass.methods.filter {
            it.isAnnotationPresent(NetworkMonitor::class.java) &&
                it.parameterTypes.contentEquals(arrayOf(NetworkState::class.java))
        }
    }

    fun unregister(target: Any) {
        receivers.remove(target)
    }

    private fun stateOf(capabilities: NetworkCapabilities): NetworkState = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
        else -> NetworkState.NONE
    }

    private fun post(newState: NetworkState) {
        mainHandler.post {
            if (newState == state) return@post
            state = newState
            for ((target, methods) in receivers.entries.toList()) {
                for (method in methods) {
                    val filter = method.getAnnotation(NetworkMonitor::class.java)!!.monitorFilter
                    if (filter.isEmpty() || newState in filter) method.invoke(target, newState)
                }
            }
        }
    }

    companion object {
        private val manager by lazy { NetworkMonitorManager() }

        @JvmStatic
        fun getInstance(): NetworkMonitorManager = manager
    }
}
