/*
 * Callback that is handed an AlarmDialog instance through onAlarmDialog.
 */
package app.core;

import net.elrilin.relax.sounds.ui.alarm.AlarmDialog;

public interface AlarmDialogCallback {

    void onAlarmDialog(AlarmDialog dialog);
}
