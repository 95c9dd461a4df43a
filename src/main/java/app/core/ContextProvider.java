/*
 * Supplies the Context held by its module, throwing NullPointerException with a message rather
 * than returning null when the module holds none.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public final class ContextProvider implements FactoryProvider<Context> {
    public final ModuleHolder module;

    public ContextProvider(
        final ModuleHolder module
    )
    {
        this.module = module;
    }

    @Override
    public final Context provideContext() {
        Context context = (Context) this.module.context;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

}
