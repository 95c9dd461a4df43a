/*
 * Forwards a Play services connection failure to the held listener by passing a new
 * RuntimeException to its c method; the ConnectionResult is ignored, so every failure code gives
 * the same message.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzchl;

/**
 * Reports a failed connection to the given {@link zzchl} as an exception.
 */
public final class ConnectionFailureListener implements BaseGmsClient.BaseOnConnectionFailedListener {
  public final zzchl listener;

  public ConnectionFailureListener(zzchl listener) {
    this.listener = listener;
  }

  @Override
  public final void onConnectionFailed(@NonNull ConnectionResult result) {
    listener.c(new RuntimeException("Connection failed."));
  }
}
