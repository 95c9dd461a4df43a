/*
 * Runs an "inapp" query for the helper's pending ids and hands the listener to the helper as its
 * callback.
 */
package app.core;

import java.util.ArrayList;

public final class QueryPurchasesTask implements Runnable {
    public final BillingQueryHelper billing;
    public final Runnable listener;

    @Override
    public final void run() {
        // Skips the whole run once CrashShield reports this task as recorded.
        if (CrashShield.isRecorded(this)) {
            return;
        }
        try {
            BillingQueryHelper helper = this.billing;
            // Copies the pending ids into a new list before passing them on.
            ArrayList list = new ArrayList<>(BillingQueryHelper.pendingIds(this.billing));
            Runnable callback = this.listener;
            // A failure inside query is recorded against BillingQueryHelper; any other failure is
            // recorded against this task.
            if (!CrashShield.isRecorded(BillingQueryHelper.class)) {
                try {
                    helper.query("inapp", list, callback);
                } catch (Throwable th) {
                    CrashShield.recordCrash(th, BillingQueryHelper.class);
                }
            }
        } catch (Throwable th) {
            CrashShield.recordCrash(th, this);
        }
    }

    public QueryPurchasesTask(BillingQueryHelper billing, Runnable runnable) {
        this.billing = billing;
        this.listener = runnable;
    }
}
