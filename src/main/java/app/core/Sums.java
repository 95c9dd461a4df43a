/*
 * Int addition wraps on overflow, so this grouping gives the same result as adding left to right.
 */
package app.core;

/**
 * Adds four ints.
 */
public final class Sums {
  public static int sum4(int i0, int i1, int i2, int i3) {
    return (i0 + i1) + (i2 + i3);
  }
}
