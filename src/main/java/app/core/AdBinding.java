/*
 * Holds what one ad placement needs: a lifecycle owner, a weakly held activity, a container view
 * id, a placement id and a NativeStyle config, gathered through the nested Builder and copied in
 * by the constructor. Callers reach the container through getViewGroup, which checks the view id
 * first, then checks that the activity is still alive, and only then looks the view up.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public class AdBinding {

    public LifecycleOwner lifecycleOwner;
    /**
     * Weak so the binding never keeps a finished activity in memory; getActivityRef throws once
     * the referenced activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Zero means no container view is attached, and getViewGroup throws in that case.
     */
    public int viewId;
    public String placementId;
    public NativeStyle adConfig;

    public AdBinding(Builder builder) {
        this.lifecycleOwner = builder.lifecycleOwner;
        this.activityRef = builder.activityRef;
        this.viewId = builder.viewId;
        this.placementId = builder.placementId;
        this.adConfig = builder.adConfig;
    }

    public WeakReference<Activity> getActivityRef() {
        if (activityRef.get() == null) {
            throw new IllegalStateException("Ad not attached to an activity.");
        }
        return activityRef;
    }

    /**
     * The lookup is repeated on every call against the live activity, so it returns null when that
     * activity's layout has no view with this id.
     */
    public ViewGroup getViewGroup() {
        if (viewId == 0) {
            throw new IllegalStateException("viewGroup not attached to the Ad.");
        }
        return getActivityRef().get().findViewById(viewId);
    }

    public static class Builder {
        public LifecycleOwner lifecycleOwner;
        public WeakReference<Activity> activityRef;
        public int viewId;
        public String placementId;
        public NativeStyle adConfig;

        public Builder(LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
        }

        /**
         * The builder keeps only this fresh WeakReference, never a strong reference to the
         * activity.
         */
        public Builder setActivityRef(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setAdConfig(NativeStyle adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public AdBinding build() {
            return new AdBinding(this);
        }
    }
}
