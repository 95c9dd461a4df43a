package net.elrilin.relax.sounds.utils.coroutines

import app.core.LoggingExceptionHandler
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Without a dispatcher, the block runs on Main with the exception handler, which logs what the
 * block throws. A supplied dispatcher is used on its own, without that handler. Java calls
 * `CoroutineExtentionsKt.safeLaunch(scope, block)` for the defaults.
 */
@JvmOverloads
fun CoroutineScope.safeLaunch(
    dispatcher: CoroutineDispatcher? = null,
    exceptionHandler: CoroutineExceptionHandler = LoggingExceptionHandler(),
    launchBody: suspend CoroutineScope.() -> Unit
): Job =
    launch(dispatcher ?: (Dispatchers.Main + exceptionHandler), block = launchBody)

@JvmName("safeLaunchIn")
fun safeLaunch(viewModelScope: CoroutineScope, launchBody: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.safeLaunch(launchBody = launchBody)

// Runs the block each time the fragment's view lifecycle reaches minActiveState.
fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    // Call only while the fragment has a view, since viewLifecycleOwner throws otherwise.
    viewLifecycleOwner.lifecycleScope.safeLaunch {
        // The block is cancelled when the view drops below minActiveState and restarted on return.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}

fun CoroutineScope.launchAndRepeatWithViewLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    safeLaunch {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}

fun LifecycleOwner.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // On a Fragment this follows the fragment's own lifecycle, not its view's.
    lifecycleScope.safeLaunch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
