/*
 * Subclass of kotlinx.coroutines.e whose g0() returns the thread given at construction.
 */
package app.core;

public final class ThreadElement extends kotlinx.coroutines.e {

    public final Thread thread;

    public ThreadElement(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread g0() {
        return this.thread;
    }
}
