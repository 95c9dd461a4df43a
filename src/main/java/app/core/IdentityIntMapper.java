/*
 * A shared IntMapper that returns the given value unchanged and ignores the key.
 */
package app.core;

public final class IdentityIntMapper implements IntMapper {
    public static final IntMapper instance = new IdentityIntMapper();

    @Override
    public final int map(int value, String key) {
        return value;
    }
}
