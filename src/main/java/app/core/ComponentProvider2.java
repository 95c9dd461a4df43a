/*
 * Provider that asks the AppDependencies component for its BillingManager on every get call
 * instead of caching it. A null result fails at once with a NullPointerException carrying the
 * message shown.
 */
package app.core;


import javax.inject.Provider;
import java.util.Objects;

public class ComponentProvider2 implements Provider {
    public final AppDependencies component;
    public ComponentProvider2(AppDependencies component) {
        this.component = component;
    }
    @Override
    public Object get() {
        BillingManager billingClient = component.getBillingClient();
        Objects.requireNonNull(billingClient, "Cannot return null from a non-@Nullable component method");
        return billingClient;
    }
}
