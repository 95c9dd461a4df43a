/*
 * StateListener that feeds one batch into a MixerPresenter. On start it appends the items and
 * extras to the presenter's pending lists and signals a change stamped with the batch timestamp.
 * On stop it applies the queued list together with the same items, extras and timestamp unless the
 * batch is silent. Progress values pass straight through to the presenter.
 */
package app.core;

import java.util.List;

/**
 * Hands a batch of items to the presenter when the listener events arrive.
 * */

public   final class PendingBatch  implements StateListener {
    public final    MixerPresenter host;
    public final    List items;
    public final    List extras;
    public final    long timestamp;
    public final    boolean silent;
    public final    List queued;

    public  PendingBatch( MixerPresenter mixerPresenter, List items, List extras, long timestamp, boolean silent, List queued) {
        this.host = mixerPresenter;
        this.items = items;
        this.extras = extras;
        this.timestamp = timestamp;
        this.silent = silent;
        this.queued = queued;
    }

    @Override
    public void onStart() {
        this.host.pendingItems.addAll(this.items);
        this.host.pendingExtras.addAll(this.extras);
        // The batch timestamp is passed as both time arguments.
        this.host.notifyChange( 5, 0, this.timestamp, this.timestamp, null, null, null);
    }

    @Override
    public void onStop() {
        // A silent batch is only staged in onStart and is never applied from here.
        if (!this.silent) {
            this.host.applyBatch(this.queued, this.items, this.extras, this.timestamp, true);
        }
    }

    @Override
    public void onProgress(int i) {
        this.host.handleProgress(i);
    }
}
