package net.elrilin.relax.sounds.service;

import app.core.BaseBroadcastReceiver;

/**
 * Injecting base of BootBroadcastReceiver; injection runs in BaseBroadcastReceiver.onReceive.
 */
public abstract class Hilt_BootBroadcastReceiver extends BaseBroadcastReceiver {
}
