package app.core;

import kotlin.jvm.internal.Intrinsics;

public class NumberParsing extends k62 {
    /**
     * Never returns normally; the Void return type is never produced.
     */
    public static final Void throwInvalidNumber(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        throw new NumberFormatException("Invalid number format: '" + ((Object) input) + '\'');
    }

    /**
     * Parses the string as a signed, 32-bit [Int] number using ASCII digits only and returns the result,
     * or returns null if the string is not a valid representation of a number.
     */

    public static final Integer parseIntOrNull(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        FragmentBinding.checkRadix(10);
        int length = text.length();
        // An empty string gives null.
        if (length == 0) {
            return null;
        }
        char firstChar = text.charAt(0);
        // Positive input is limited to -MAX_VALUE, because the result is negated at the end.
        int limit = -2147483647;
        boolean negative;
        int start;
        // A first char below '0' must be a sign. A lone "+" or "-", or any other such char, gives
        // null.
        if (Intrinsics.compare(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Integer.MIN_VALUE;
                negative = true;
                start = 1;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                negative = false;
                start = 1;
            }
        } else {
            negative = false;
            start = 0;
        }
        // The value is accumulated as a negative number so that MIN_VALUE fits.
        int limitBeforeMultiply = -59652323;
        int result = 0;
        for (int index = start; index < length; index++) {
            int digit = Character.digit((int) text.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The first time the coarse bound is crossed, it is replaced by limit / 10. Crossing
            // that tighter bound, or crossing again afterwards, gives null.
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -59652323) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            int multiplied = result * 10;
            // Example: "-2147483648" reaches -2147483640 here, equal to limit + 8, so it passes.
            // "2147483648" fails against -2147483639.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
        }
        // Negation can't overflow, because positive results stay at or above -MAX_VALUE.
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    /**
     * Parses the string as a signed [Long] number using ASCII digits only and returns the result,
     * or returns null if the string is not a valid representation of a number.
     */

    public static final Long parseLongOrNull(String text) {
        // Same scheme as parseIntOrNull with Long limits. "-9223372036854775808" gives
        // Long.MIN_VALUE; "9223372036854775808" gives null.
        Intrinsics.checkNotNullParameter(text, "<this>");
        FragmentBinding.checkRadix(10);
        int length = text.length();
        if (length == 0) {
            return null;
        }
        char firstChar = text.charAt(0);
        long limit = -9223372036854775807L;
        boolean negative;
        int start;
        if (Intrinsics.compare(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Long.MIN_VALUE;
                negative = true;
                start = 1;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                negative = false;
                start = 1;
            }
        } else {
            negative = false;
            start = 0;
        }
        // The value is accumulated as a negative number so that MIN_VALUE fits.
        long limitBeforeMultiply = -256204778801521550L;
        long result = 0;
        for (int index = start; index < length; index++) {
            int digit = Character.digit((int) text.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMultiply) {
                if (limitBeforeMultiply != -256204778801521550L) {
                    return null;
                }
                limitBeforeMultiply = limit / 10;
                if (result < limitBeforeMultiply) {
                    return null;
                }
            }
            long multiplied = result * 10;
            long digitValue = digit;
            if (multiplied < limit + digitValue) {
                return null;
            }
            result = multiplied - digitValue;
        }
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
