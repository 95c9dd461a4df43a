/*
 * Declares one call that injects a CustomTimerDialog's dependencies into it.
 */
package app.core;

import net.elrilin.relax.sounds.ui.mixer.timer.CustomTimerDialog;

public interface CustomTimerDialogInjector {
    void injectCustomTimerDialog(CustomTimerDialog dialog);
}
