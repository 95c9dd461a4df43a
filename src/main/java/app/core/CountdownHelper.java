/*
 * Runs one countdown at a time and calls a listener when it ends; tick updates are ignored.
 */
package app.core;

import android.os.CountDownTimer;

public class CountdownHelper {
    public CountDownTimer timer;

    public interface FinishListener {
        void onFinish();
    }

    public void start(final FinishListener listener, long timeMs, long intervalMs) {
        // Cancelling the old timer first keeps an earlier listener from firing after a restart.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
    }
}
