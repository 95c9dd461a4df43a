/*
 * When a context becomes available, injects the LauncherActivity held by owner through owner's
 * generated component. owner's injected flag is set first, so this runs at most once per host;
 * owner must be a LauncherActivity for the cast to pass.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.elrilin.relax.sounds.ui.launcher.LauncherActivity;

public class LauncherContextListener implements OnContextAvailableListener {
    public final LauncherHost owner;

    public LauncherContextListener(LauncherHost host) {
        this.owner = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!this.owner.injected) {
            this.owner.injected = true;
            ((LauncherInjector)this.owner.generatedComponent()).inject(((LauncherActivity)this.owner));
        }
    }
}
