/*
 * One consumer type with two behaviours fixed by the constructor. Kind 0 clears a pending state's
 * pending field, whatever throwable arrives. Kind 1 takes a campaigns response, collects the
 * distinct non-empty strings from every campaign's triggering conditions, and passes that set to
 * the analytics stream's listener registration.
 */
package app.core;

import android.text.TextUtils;

import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class ConsumerAdapter implements ThrowingConsumer {
    public final int kind;
    public final Object target;

    public ConsumerAdapter(PendingState pendingState) {
        this.target = pendingState;
        this.kind = 0;
    }

    public ConsumerAdapter(AnalyticsEventStream analyticsEventStream) {
        this.target = analyticsEventStream;
        this.kind = 1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PendingState pendingState = (PendingState) this.target;
                Throwable th = (Throwable) obj;
                // The throwable is not inspected; any error simply resets pending to null.
                pendingState.pending = null;
                return;
            default:
                AnalyticsEventStream analyticsEventStream = (AnalyticsEventStream) this.target;
                CampaignsResponse campaignsResponse = (CampaignsResponse) obj;
                Objects.requireNonNull(analyticsEventStream);
                HashSet hashSet = new HashSet();
                Iterator<CampaignProto$ThickContent> it = campaignsResponse.getCampaigns().iterator();
                while (it.hasNext()) {
                    for (CommonTypesProto$TriggeringCondition condition : it.next().A()) {
                        // A string reached through u().v() is kept only when non-empty, and the
                        // HashSet collapses duplicates across campaigns into one entry.
                        if (!TextUtils.isEmpty(condition.u().v())) {
                            hashSet.add(condition.u().v());
                        }
                    }
                }
                if (hashSet.size() > 50) {
                    Logging.w("Too many contextual triggers defined - limiting to 50");
                }
                Logging.d("Updating contextual triggers for the following analytics events: " + hashSet);
                // A fresh set is built for each response and handed over whole.
                analyticsEventStream.listenerRegistration.updateTriggers(hashSet);
                return;
        }
    }
}
