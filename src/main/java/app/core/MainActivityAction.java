/*
 * An action run against the MainActivity passed to apply.
 */
package app.core;

import net.elrilin.relax.sounds.ui.main.MainActivity;

public interface MainActivityAction {
    void apply(MainActivity mainActivity);
}
