package app.core

/** Injects a [BaseBroadcastReceiver] subclass; the application component picks the members by its type. */
interface BaseBroadcastReceiverInjector {
    fun injectBaseBroadcastReceiver(receiver: BaseBroadcastReceiver)
}
