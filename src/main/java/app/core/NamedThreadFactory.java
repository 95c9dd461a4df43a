/*
 * Thread factory that gives every thread it creates the same name, fixed once in the constructor.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, this.name);
    }

    public NamedThreadFactory(String name) {
        this.name = name;
    }
}
