/*
 * Exposes one array constant holding two CertData values taken from
 * com.google.android.gms.common.a.
 */
package app.core;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class PlayServicesConstants {

    public static final CertData[] VISIBLE_CLIENTS = {com.google.android.gms.common.a.c, com.google.android.gms.common.a.d};
}
