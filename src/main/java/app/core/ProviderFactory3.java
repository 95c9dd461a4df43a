/*
 * Provider whose get builds a new StateStore on every call; Holder keeps one shared factory.
 */
package app.core;


import javax.inject.Provider;
public final class ProviderFactory3 implements Provider {

    public static final class Holder {
        public static final ProviderFactory3 INSTANCE = new ProviderFactory3();
    }

    @Override
    public Object get() {
        return new StateStore();
    }
}
