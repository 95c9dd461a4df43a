/*
 * Declares an abstract release step. The constructor ignores its marker argument, and the nested
 * GuardedReleasable passes null for it.
 */
package app.core;

public abstract class Releasable {

    public Releasable(ReleasableMarker markDispose) {
    }

    public abstract void release();

    public static class GuardedReleasable extends Releasable {
        /**
         * volatile so that a value written on another thread is seen by release.
         */
        public volatile boolean released;

        public GuardedReleasable() {
            super(null);
        }

        // Only verifies the state; fails once the flag is set.
        @Override
        public void release() {
            if (released)
                throw new IllegalStateException("Already released");
        }
    }
}
