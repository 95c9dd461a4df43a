/*
 * Single-method callback that receives a MixBackgroundPicker through onBackgroundPicked.
 */
package app.core;

import net.elrilin.relax.sounds.ui.mixes.edit.MixBackgroundPicker;

public interface MixBackgroundPickerListener {
    public void onBackgroundPicked(MixBackgroundPicker mixBackgroundPicker);
}
