package app.core;

import com.google.common.primitives.Doubles;

import com.google.common.base.Preconditions;

public final class DoubleUtils {

	public static final int ZERO;

	static {
		ZERO = 0;
		Math.log(2.0);
	}

	/**
	 * Returns whether the value is finite and has no fractional part.
	 */
	public static boolean isExactBinary(final double value) {

		if (Doubles.isFinite(value)) {

			// Zero must return here. Its mantissa is 0, numberOfTrailingZeros gives 64, and the
			// test below would yield false.
			if (value == 0.0) {
				return true;
			}

			Preconditions.checkArgument(Doubles.isFinite(value), "not a normal value");

			final int exponent = Math.getExponent(value);
			long mantissa = Double.doubleToRawLongBits(value) & 0xfffffffffffffL;

			// Subnormal values have no implicit leading bit.
			if (exponent == -1023) {
				mantissa <<= 1;
			} else {
				mantissa |= 0x10000000000000L;
			}

			// The value is an integer when no set mantissa bit falls below the binary point. For
			// 3.0: exponent 1, 51 trailing zeros, 52-51=1 <= 1. For 0.5: 0 <= -1 fails.
			return 52 - Long.numberOfTrailingZeros(mantissa) <= exponent;
		}

		return false;
	}
}
