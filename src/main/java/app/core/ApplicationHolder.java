/*
 * Keeps one Application reference in a public final field that is set only by the constructor.
 */
package app.core;

import android.app.Application;

public class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
