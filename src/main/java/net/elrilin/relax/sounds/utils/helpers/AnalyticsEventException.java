/*
 * Checked exception whose message must be non-null. A null message makes Intrinsics throw right
 * after the super call.
 */
package net.elrilin.relax.sounds.utils.helpers;

import kotlin.jvm.internal.Intrinsics;


public class AnalyticsEventException extends Exception {
    public AnalyticsEventException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
