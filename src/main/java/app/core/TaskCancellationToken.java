/*
 * CancellationToken subclass that holds a newly created b<Void> instance from the tasks package.
 */
package app.core;

import com.google.android.gms.tasks.CancellationToken;

public final class TaskCancellationToken extends CancellationToken {
    public final com.google.android.gms.tasks.b<Void> taskSource = new com.google.android.gms.tasks.b<>();
}
