/*
 * Builds a SessionKey from the stored name and an id that the IdProvider derives from the Context
 * fetched out of the container. The container must be a ContainerProxy, or the cast throws
 * ClassCastException.
 */
package app.core;

import android.content.Context;

public final class AppIdComponent implements ComponentFactory {
    public final String name;
    public final IdentityRegistry.IdProvider encoder;

    public AppIdComponent(String name, IdentityRegistry.IdProvider encoder) {
        this.name = name;
        this.encoder = encoder;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        String str = this.name;
        IdentityRegistry.IdProvider idProvider = this.encoder;
        ContainerProxy containerProxy = (ContainerProxy) componentContainer;
        return new SessionKey(str, idProvider.getId((Context) containerProxy.get(Context.class)));
    }
}
