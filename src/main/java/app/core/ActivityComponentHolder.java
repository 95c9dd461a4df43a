/*
 * Gives an activity its dependency-injection component, built lazily on the first call to
 * generatedComponent(). That method uses double-checked locking on a volatile field, so the
 * component is built once even when several threads call it. createComponent() fetches a retained
 * component from a ViewModelProvider scoped to the activity, then asks that component for an
 * activity component bound to this activity.
 */
package app.core;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds an activity's component once: from the activity-retained component, which is kept in a
 * view model of the activity so that it outlives configuration changes, and which the application
 * component builds.
 */
public class ActivityComponentHolder implements GeneratedComponentManager<Object> {

    /** Implemented by the application component. */
    public interface RetainedComponentBuilderEntryPoint {
        /**
         * EntryPoints.get casts the application's component to this interface to reach the
         * retained-component builder.
         */
        ActivityRetainedComponentBuilder retainedComponentBuilder();
    }

    /**
     * Carries the retained component across configuration changes, since the provider returns the
     * same stored instance while the activity's view model store lives.
     */
    public static final class RetainedComponentViewModel extends ViewModel {
        public final Object component;

        public RetainedComponentViewModel(Object component) {
            this.component = component;
        }
    }

    private final ComponentActivity activity;
    /**
     * Volatile so a thread that reads it as non-null outside the lock also sees the fully built
     * component.
     */
    private volatile Object component;
    private final Object componentLock = new Object();

    public ActivityComponentHolder(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        // The unlocked check serves the common case. The second check inside the lock keeps two
        // threads that both passed the first check from building two components.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        // The factory runs only when the activity's store holds no RetainedComponentViewModel yet.
        // After a rotation the stored one is returned and its component is reused.
        Object retainedComponent = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new RetainedComponentViewModel(
                        EntryPoints.get(activity.getApplication(), RetainedComponentBuilderEntryPoint.class)
                                .retainedComponentBuilder()
                                .build());
            }
        }).get(RetainedComponentViewModel.class).component;
        // A new activity component is built for each holder. Only the retained component survives
        // configuration changes.
        return ((ActivityComponentManager.ActivityComponentBuilderEntryPoint) retainedComponent)
                .activityComponentBuilder()
                .activity(activity)
                .build();
    }
}
