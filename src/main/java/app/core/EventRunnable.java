/*
 * Wraps an object and an int as a Runnable so a focus-change event can run later; the constructor
 * overload fixes kind, and run switches on it. Kind 0 maps platform audio-focus codes onto calls
 * on the manager reached through the listener's enclosing instance, kind 1 forwards the value to a
 * static method of the enclosing class, and kind 2 acts only on focus losses.
 */
package app.core;

import android.media.AudioManager;
import android.util.Log;

import java.util.Objects;

public final class EventRunnable implements Runnable {

    /**
     * Only 0, 1 or 2, since the constructors are the only writers.
     */
    public final int kind;

    public final Object first;
    public final int second;

    @Override
    public final void run() {

        switch (kind) {
            case 0: {
                // The stored listener is an inner object; the work is done on its enclosing
                // manager this$0.
                com.google.android.exoplayer2.c manager = ((com.google.android.exoplayer2.c.a) first).this$0;
                int focusChange = second;
                Objects.requireNonNull(manager);
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS: {
                        manager.b(-1);
                        manager.a();
                        break;
                    }
                    // Plain transient loss skips the duck check below, which only applies to
                    // CAN_DUCK, so it always ends in b(0) then d(2).
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // Fall through.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                            PlaybackAttributes attributes = manager.d_3;
                            // Ducking applies unless attributes exist with contentType 1; CAN_DUCK
                            // with contentType 1 is handled exactly like a transient loss, while
                            // the return here skips the b call.
                            if (attributes == null || attributes.contentType != 1) {
                                // Duck (i.e. keep playing at low volume).
                                manager.d(3);
                                return;
                            }
                        }
                        manager.b(0);
                        manager.d(2);
                        break;
                    // On regain d(1) runs before b(1), the reverse of the transient-loss order.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        manager.d(1);
                        manager.b(1);
                        break;
                    default:
                        // Other codes, including AUDIOFOCUS_GAIN_TRANSIENT, only log; 38 is just
                        // the builder's starting capacity.
                        Log.w("AudioFocusManager", new StringBuilder(38).append("Unknown focus change type: ").append(focusChange).toString());
                        break;
                }
                break;
            }
            case 1: {
                com.my.target.eh.b(((com.my.target.eh.a) first).this$0, second);
                break;
            }
            case 2: {
                com.my.target.en autoRun = (com.my.target.en) first;
                int focusChangeState = second;
                Objects.requireNonNull(autoRun);
                // Only permanent or transient loss calls dB and logs; CAN_DUCK and any gain do
                // nothing here.
                if (focusChangeState == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChangeState == AudioManager.AUDIOFOCUS_LOSS) {
                    autoRun.dB();
                    com.my.target.ae.a("Audiofocus loss, pausing");
                }
            }
        }

    }

    public EventRunnable(com.google.android.exoplayer2.c.a focusListener, int focusChange) {
        this.kind = 0;
        this.first = focusListener;
        this.second = focusChange;
    }

    public EventRunnable(com.my.target.eh.a listener, int value) {
        this.kind = 1;
        this.first = listener;
        this.second = value;
    }

    public EventRunnable(com.my.target.en player, int focusChange) {
        this.kind = 2;
        this.first = player;
        this.second = focusChange;
    }
}
