package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Whether the device has a usable network, kept current by a ConnectivityManager callback for
 * networks with internet access. The callback is registered while the caller is in composition
 * and unregistered when it leaves; without a ConnectivityManager the first reading stays.
 */
@Composable
fun rememberIsOnline(): Boolean {
    val context = LocalContext.current
    val online = remember(context) { mutableStateOf(isOnline(context)) }
    DisposableEffect(context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        if (manager == null) {
            onDispose { }
        } else {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    online.value = true
                }

                // Another network may still be up when one is lost, so the state is read again.
                override fun onLost(network: Network) {
                    online.value = isOnline(context)
                }
            }
            manager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                callback,
            )
            // Seeded right after registering, so the value is right before the first callback.
            online.value = isOnline(context)
            onDispose { manager.unregisterNetworkCallback(callback) }
        }
    }
    return online.value
}

/**
 * True when the active network offers internet access, the capability the callback above asks
 * for, whatever transport carries it.
 */
fun isOnline(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
