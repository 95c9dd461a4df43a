package app.core;

/**
 * Attributes are addressed by position in THEME_ATTRS, index 0 then 1.
 */
public final class ThemeAttributes {
  /**
   * This array will allow us to access theme attributes by index.
   */
  public static final int[] THEME_ATTRS = new int[] {
      2130969313, 2130969318
  };
}
