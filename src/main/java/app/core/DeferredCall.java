/*
 * Captures an owner and four values now so that, run later as a Runnable, it forwards first,
 * second, third and scale to owner.b.o in that order.
 */
package app.core;

import com.google.android.gms.internal.ads.zzavx;

public final class DeferredCall implements Runnable {
    public final zzavx owner;
    public final int first;
    public final int second;
    public final int third;
    public final float scale;

    public DeferredCall(zzavx owner, int first, int second, int third, float scale) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.scale = scale;
    }

    @Override
    public final void run() {
        owner.b.o(first, second, third, scale);
    }
}
