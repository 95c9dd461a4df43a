/*
 * Bundles an Android Context with primary and secondary ValueStore instances, fixed at
 * construction and exposed as final public fields.
 */
package app.core;

import android.content.Context;

public class ServiceDependencies {
    public final Context context;
    public final ValueStore primaryStore;
    public final ValueStore secondaryStore;

    public ServiceDependencies(Context context, ValueStore primaryStore, ValueStore secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
