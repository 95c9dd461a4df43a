/*
 * Detaches the connection's manager from its service: it logs, unlinks the death recipient from
 * the binder, clears the service and marks the manager disconnected.
 */
package app.core;

public final class ServiceUnlinker extends SafeRunnable {

    public final ServiceConnectionListener connection;

    public ServiceUnlinker(ServiceConnectionListener connection) {
        this.connection = connection;
    }

    @Override public final void execute() {
        connection.manager.logger.log(4, "unlinkToDeath", new Object[0]);
        connection.manager.service.asBinder().unlinkToDeath(connection.manager.deathRecipient, 0);
        // Cleared only after unlinking, because unlinking needs the service reference.
        connection.manager.service = null;
        connection.manager.connected = false;
    }
}
