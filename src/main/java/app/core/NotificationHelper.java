/*
 * Builds broadcast PendingIntents and reads string resources, using a PendingIntent flag value
 * chosen once from the SDK level at construction.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class NotificationHelper {
    /**
     * A Companion instance shared as a static field; its class declares nothing but a constructor.
     */
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final NotificationManager notificationManager;
    public final int pendingIntentFlags;

    public NotificationHelper(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
        // FLAG_IMMUTABLE from API 23 on, FLAG_UPDATE_CURRENT before that.
        this.pendingIntentFlags = Build.VERSION.SDK_INT >= 23 ? 67108864 : 134217728;
    }

    public final PendingIntent createBroadcastIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Every call uses request code 101, so only the action tells the resulting PendingIntents
        // apart. Repeating an action returns the matching existing PendingIntent under the same
        // flags.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 101, intent, this.pendingIntentFlags);
        return broadcast;
    }

    public final String getStringResource(int id) {
        String string = this.context.getString(id);
        return string;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
