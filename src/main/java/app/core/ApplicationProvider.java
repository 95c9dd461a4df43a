/*
 * Supplies the application object held by an AppDependencies component on each get call, throwing
 * NullPointerException with a message when the component returns null.
 */
package app.core;

import java.util.Objects;

public class ApplicationProvider implements InstanceProvider
{
    public final AppDependencies component;
    
    public ApplicationProvider(final AppDependencies component) {
        this.component = component;
    }
    
    @Override
    public Object get() {
        return Objects.requireNonNull(this.component.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
}
