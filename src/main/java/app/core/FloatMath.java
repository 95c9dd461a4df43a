/*
 * Returns (start - stop) * average + amount; for example (3-1)*2+1 = 5.
 */
package app.core;

public final class FloatMath {

    public static float lerp(float start, float stop, float average, float amount) {

        return (start - stop) * average + amount;
    }
}
