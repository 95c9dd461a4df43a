package app.core;

import android.app.Application;

/**
 * Holder that retains {@link Application} context.
 */
public class ApplicationHolder2 {
    public final Application application;

    /**
     * The field is final, so one Application is held for this object's lifetime.
     */
    public ApplicationHolder2(Application application) {
        this.application = application;
    }
}
