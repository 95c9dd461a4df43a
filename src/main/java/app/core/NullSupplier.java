package app.core;


import javax.inject.Provider;
/**
 * A supplier which always supplies a null.
 */
public final class NullSupplier implements Provider {
	public static final NullSupplier INSTANCE = new NullSupplier();

	@Override
	public final Object get() {
		Loader.Callback<Object> callback = DeferredDefaults.DEFAULT_CALLBACK;
		return null;
	}
}
