package app.core;

import com.google.common.primitives.Doubles;

public final class NaNUtils {

    /**
     * Returns {@code expectedNaN} while {@code value} is finite; otherwise keeps {@code value}
     * unless both are different non-finite values, which gives NaN.
     */
    public static double pickNonNaN(double value, double expectedNaN) {
        // Examples: (1.0, 2.0) gives 2.0; (+Inf, 2.0) gives +Inf; (+Inf, -Inf) gives NaN.
        if (Doubles.isFinite(value)) {
            return expectedNaN;
        }
        return !Doubles.isFinite(expectedNaN) && value != expectedNaN ? Double.NaN : value;
    }


}
