/*
 * A character matcher whose debug text shows the fixed code 46 in hex.
 */
package app.core;

public final class SingleCharMatcher extends BaseCharMatcher {

  @Override
  public final String toString() {
    char[] selfDebug = new char[6];
    int c = 46;
    for (int i = 0; i < 4; i++) {
      // Positions 5 down to 2 are filled from the lowest nibble up, so 46 writes 0, 0, 2, E into
      // positions 2 to 5.
      selfDebug[5 - i] = "0123456789ABCDEF".charAt(c & 0xF);
      c >>= 4;
    }
    return "CharMatcher.is('" + String.copyValueOf(selfDebug) + "')";
  }
}
