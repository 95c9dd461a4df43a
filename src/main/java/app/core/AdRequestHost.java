package app.core;

/**
 * Runs ad work once the ad SDKs are initialized; work handed in earlier waits in a queue.
 */
public abstract class AdRequestHost {
    public final int kind;

    public AdRequestHost(int kind) {
        this.kind = kind;
    }

    public abstract void initialize(Runnable action);

    public abstract void cancel(Runnable action);

    public void addCallback(Runnable action) {
        initialize(action);
    }

    public void removeCallback(Runnable action) {
        cancel(action);
    }
}
