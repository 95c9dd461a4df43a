package net.elrilin.relax.sounds.utils.helpers;

import app.core.NullChecks;

public class AnalyticsEventException extends Exception {
    public AnalyticsEventException(String str) {
        super(str);
        // The message must be non-null, and it is checked after super has stored it.
        NullChecks.checkParameter(str, "message");
    }
}
