/*
 * Mutable holder of nullable size, scale, padding and flag values. The two scaled-dimension
 * methods are the only computations.
 */
package app.core;

public class ScaledLayoutParams {
    public Integer baseWidth;
    public Integer baseHeight;
    public Float scaleX;
    public Float scaleY;
    public Integer paddingLeft;
    public Integer paddingTop;
    public Integer paddingRight;
    public Integer paddingBottom;
    public Boolean isVisible;
    public Boolean isEnabled;
    public Boolean isSelected;

    public ScaledLayoutParams() {}

    /**
     * Multiplies in float and truncates toward zero: scale 1.5 times width 101 is 151.5, which
     * becomes 151. Both fields must be set before unboxing.
     */
    public int scaledWidth() {
        return (int) (scaleX * baseWidth);
    }

    public int scaledHeight() {
        return (int) (scaleY * baseHeight);
    }
}
