package data

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The device's connection state for the home screen. The screen sets connectivityManager before
 * statusSource is read.
 */
class AppRepository {
    var connectivityManager: ConnectivityManager? = null

    /**
     * true while a network with internet is up: the current state first, then every change, until
     * the collector stops (the network callback is then unregistered).
     */
    val statusSource: Flow<Boolean>
        get() = callbackFlow {
            val manager = connectivityManager
            fun online(): Boolean = manager?.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) { trySend(online()) }
                override fun onLost(network: Network) { trySend(online()) }
            }
            trySend(online())
            manager?.registerDefaultNetworkCallback(callback)
            awaitClose { manager?.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
}
