/*
 * Supplies a SimpleTypeModel on demand; the nested NullProvider singleton is the variant that
 * always supplies null.
 */
package app.core;

public interface NullableProvider {

    SimpleTypeModel provide();

    final class NullProvider implements NullableProvider {

        public static final NullProvider INSTANCE = new NullProvider();

        @Override
        public SimpleTypeModel provide() {
            return null;
        }
    }
}
