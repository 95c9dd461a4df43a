package net.elrilin.relax.sounds.utils.helpers;

import app.core.NullChecks;

public final class InvalidAnalyticsEventNameException extends AnalyticsEventException {
    public InvalidAnalyticsEventNameException(String str) {
        super(str);
        // Repeats the base constructor's non-null message check for this subtype.
        NullChecks.checkParameter(str, "message");
    }
}
