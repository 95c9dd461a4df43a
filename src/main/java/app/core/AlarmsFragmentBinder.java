/*
 * Declares one operation that binds an AlarmsFragment instance.
 */
package app.core;

import net.elrilin.relax.sounds.ui.alarm.AlarmsFragment;

public interface AlarmsFragmentBinder {

    void bind(AlarmsFragment alarmsFragment);
}
