/*
 * Play services API client builder that creates a zzx client from the context, looper, client
 * settings and connection listeners it is given.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.safetynet.zzx;

public final class SafetyNetClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zzx(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
