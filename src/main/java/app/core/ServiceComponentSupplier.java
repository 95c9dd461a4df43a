/*
 * Lazily builds the dependency-injection component for one Android Service and caches it in the
 * component field. On the first call it checks that the application is a ComponentProvider, gets a
 * builder through the ComponentEntryPoint, attaches the service to it, and creates a
 * ServiceComponentImpl from the builder's app component and service. Later calls return the cached
 * object.
 */
package app.core;

import android.app.Application;
import android.app.Service;

import java.util.Objects;

public final class ServiceComponentSupplier implements ComponentProvider<Object> {
    public Object component;
    public final Service service;

    public interface ComponentEntryPoint {
        ComponentBuilder getComponent();
    }

    public ServiceComponentSupplier(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        if (this.component == null) {
            Application application = this.service.getApplication();
            // If the application is not a ComponentProvider, this fails with the formatted message
            // naming the application's actual class.
            CommonUtils.checkArgument(application instanceof ComponentProvider,
                    "Hilt service must be attached to an @AndroidEntryPoint Application. Found: %s",
                    application.getClass());
            ComponentBuilder builder = R$dimen.getEntryPoint(application, ComponentEntryPoint.class).getComponent();
            final Service service = this.service;
            // The entry point's builder is cast to the service builder type, so any other builder
            // type throws ClassCastException here.
            AppComponent.ServiceComponentBuilder serviceBuilder = (AppComponent.ServiceComponentBuilder) builder;
            Objects.requireNonNull(serviceBuilder);
            Objects.requireNonNull(service);
            serviceBuilder.service = service;
            BuilderChecks.checkRequirement(service, Service.class);

            this.component =
                    new AppComponent.ServiceComponentImpl(serviceBuilder.appComponent, serviceBuilder.service);
        }
        return this.component;
    }
}
