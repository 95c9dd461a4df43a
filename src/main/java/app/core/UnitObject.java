/*
 * Provides a shared INSTANCE whose toString returns the text kotlin.Unit.
 */
package app.core;

public final class UnitObject {

    public static final UnitObject INSTANCE = new UnitObject();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
