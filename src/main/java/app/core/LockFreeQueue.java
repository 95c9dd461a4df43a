/*
 * Queue front end that keeps the current LockFreeQueueCore in _cur and retries each operation
 * against it. When a core cannot serve an operation, the queue moves _cur to queue.next() with a
 * compare-and-set and tries again. Threads that race to advance therefore move it at most one step
 * from the core they saw. It starts with a core built with 8 and the single-consumer flag.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E extends Object> {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    private volatile Object _cur;

    public final boolean addLast(E obj) {
        while (true) {
            LockFreeQueueCore queue = (LockFreeQueueCore) _cur;
            int result = queue.addLast(obj);
            // Result 0 returns true and result 2 returns false. Result 1 advances to the next core
            // before retrying, and any other value retries on the same core.
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                CUR_UPDATER.compareAndSet(this, queue, queue.next());
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeQueueCore queue = (LockFreeQueueCore) _cur;
            if (!queue.close()) {
                CUR_UPDATER.compareAndSet(this, queue, queue.next());
            } else {
                return;
            }
        }
    }

    public LockFreeQueue(boolean singleConsumer) {
        _cur = new LockFreeQueueCore<>(8, singleConsumer);
    }

    public final int size() {
        return ((LockFreeQueueCore) _cur).getSize();
    }

    public final E removeFirst() {
        while (true) {
            LockFreeQueueCore queue = (LockFreeQueueCore) _cur;
            Object first = queue.removeFirstOrNull();
            // REMOVE_FROZEN makes the queue advance to the next core and retry. Any other value,
            // including null, is returned as it is.
            if (first != LockFreeQueueCore.REMOVE_FROZEN) {
                return (E) first;
            }
            CUR_UPDATER.compareAndSet(this, queue, queue.next());
        }
    }
}
