/*
 * Supplies the language flow from the dependency component, and throws a NullPointerException with
 * a fixed message if the component returns null.
 */
package app.core;

import java.util.Objects;

public class StringProvider implements ValueProvider {
    public final AppDependencies component;

    public StringProvider(AppDependencies appDependencies) {
        this.component = appDependencies;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(component.getLanguageFlow(), "Cannot return null from a non-@Nullable component method");
    }
}
