package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Base of the app's receivers: the first onReceive injects the receiver through the application
 * component, so subclasses call super.onReceive before using their fields.
 */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    @Volatile
    private var injected = false

    private val lock = Any()

    @CallSuper
    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as BaseBroadcastReceiverInjector)
                        .injectBaseBroadcastReceiver(this)
                    injected = true
                }
            }
        }
    }
}
