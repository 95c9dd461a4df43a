/*
 * Base for growable array builders; when bit 1 of the mask is set, ensureCapacity$default replaces
 * the requested capacity with size + 1.
 */
package app.core;

public abstract class ListBuilder<Array> {
    public abstract Array build();

    public abstract int getSize();

    public abstract void ensureCapacity(int requiredCapacity);

    public static void ensureCapacity$default(ListBuilder listBuilder, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = listBuilder.getSize() + 1;
        }
        listBuilder.ensureCapacity(i);
    }
}
