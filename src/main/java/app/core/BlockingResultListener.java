/*
 * Releases a one-shot latch when a task either succeeds or fails, so a thread waiting on the latch
 * resumes on either outcome.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class BlockingResultListener implements SuccessCallback, FailureCallback {
    public final CountDownLatch latch;

    public BlockingResultListener(byte[] marker) {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public final void onFailure(Exception exc) {
        this.latch.countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.latch.countDown();
    }
}
