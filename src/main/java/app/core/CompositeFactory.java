package app.core;

/**
 * Produces {@link SettingsProvider} instances based on an underlying array of factory instances.
 *
 * <p>The first factory that is {@link SettingsProviderFactory#isSupported(Class) capable of producing} a {@link
 * SettingsProvider} for the requested message type will be used.
 * If none of the factories are capable of producing schemas for a requested message type, an
 * {@link UnsupportedOperationException} is thrown.
 */
public final class CompositeFactory implements SettingsProviderFactory {
    public final SettingsProviderFactory[] factories;

    public CompositeFactory(SettingsProviderFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        SettingsProviderFactory[] factories = this.factories;
        // Every factory is consulted in order.
        for (int i = 0; i < factories.length; i++) {
            if (factories[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SettingsProvider create(Class<?> clazz) {
        SettingsProviderFactory[] factories = this.factories;
        // Uses the same order as isSupported, so the first supporting factory wins.
        for (int i = 0; i < factories.length; i++) {
            SettingsProviderFactory factory = factories[i];
            if (factory.isSupported(clazz)) {
                return factory.create(clazz);
            }
        }
        String name = clazz.getName();
        // Class names are never empty, so the message always ends with the name.
        throw new UnsupportedOperationException(name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }
}
