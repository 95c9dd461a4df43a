package app.core;

import kotlinx.coroutines.flow.SharingCommand;

/**
 * Start policy that emits a single {@link SharingCommand#START} command.
 */
public final class EagerSharingStarted implements StartPolicy {
    @Override
    public DataStream<SharingCommand> start(ObservedState<Integer> subscriptionCount) {
        // The subscription count is not consulted, so sharing starts at once and no STOP is ever
        // emitted.
        return (DataStream<SharingCommand>) (DataStream) new SingleValueStream(SharingCommand.START);
    }

    /** Returns a string representation of this object. */
    @Override
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
