/*
 * Reads a Boolean option for an action and unboxes it, throwing a NullPointerException carrying
 * errorMessage when the option yields null.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class ResultBooleans {
    public static boolean getRequiredBoolean(OptionStore.Option option, int action, String errorMessage) {
        Boolean nullableBoolean = option.getBoolean(action);
        Intrinsics.checkNotNullExpressionValue(nullableBoolean, errorMessage);
        return (boolean) nullableBoolean;
    }
}
