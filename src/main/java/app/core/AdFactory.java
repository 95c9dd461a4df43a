package app.core;

/**
 * Builds the ads of one network.
 */
public interface AdFactory {
    NativeLoader createNativeLoader(AdBinding owner);
}
