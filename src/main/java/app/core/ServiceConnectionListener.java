/*
 * Connection callbacks for a bound service. Each callback logs the event with the component name
 * through the manager's logger, then posts a task to the manager rather than running it inline.
 * Connecting posts a ServiceLinker carrying the binder, and disconnecting posts a ServiceUnlinker.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener implements ServiceConnection {
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    manager.logger.log(4, "ServiceConnectionImpl.onServiceConnected(%s)",
        new Object[] {name});
    manager.post(new ServiceLinker(this, binder));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    manager.logger.log(4, "ServiceConnectionImpl.onServiceDisconnected(%s)",
        new Object[] {name});
    manager.post(new ServiceUnlinker(this));
  }

  public ServiceConnectionListener(ConnectionManager parent) {
    this.manager = parent;
  }

  public final ConnectionManager manager;
}
