package net.elrilin.relax.sounds.utils.helpers;

import kotlin.jvm.internal.Intrinsics;


/**
 * Final subclass that can be caught as AnalyticsEventException, and it also requires a non-null
 * message.
 */
public final class InvalidAnalyticsEventParamException extends AnalyticsEventException {
    public InvalidAnalyticsEventParamException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
