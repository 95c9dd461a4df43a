/*
 * Supplies ScaledLayoutParams for a dialog window, using a preset picked by the int type given at
 * construction. get always delegates to buildWindowParams. That method reads the current
 * DisplayMetrics from the injected provider on each call and derives the base size from the screen
 * dimensions. Types 0, 1 and 2 have their own presets, while 3 and every other value use the
 * default preset. Each call returns a new params object.
 */
package app.core;

import android.util.DisplayMetrics;

import java.util.Objects;

public final class DialogWindowParamsProvider implements ValueProvider {
    public final int type;
    public final DialogConfig dialogConfig;
    public final ValueProvider<DisplayMetrics> displayMetricsProvider;

    /**
     * Every branch stores the same two arguments, so type is the only thing the constructor
     * varies.
     */
    public DialogWindowParamsProvider(DialogConfig dialogConfig, ValueProvider metricsProvider, int i) {
        this.type = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.dialogConfig = dialogConfig;
                    this.displayMetricsProvider = metricsProvider;
                    return;
                }
                this.dialogConfig = dialogConfig;
                this.displayMetricsProvider = metricsProvider;
                return;
            }
            this.dialogConfig = dialogConfig;
            this.displayMetricsProvider = metricsProvider;
            return;
        }
        this.dialogConfig = dialogConfig;
        this.displayMetricsProvider = metricsProvider;
    }

    public ScaledLayoutParams buildWindowParams() {
        int i = this.type;
        // Literals shared by several case blocks; case 0 also writes some literals of its own
        // directly.
        int defaultFlags = 327938;
        float defaultScale = 0.6f;
        int matchParent = -1;
        int gravityCenter = 17;
        int wrapContent = -2;
        switch (i) {
            case 0: {
                DialogConfig config = this.dialogConfig;
                // Display metrics are fetched before the config null check, so a null dialogConfig
                // throws only after the provider has already been called.
                DisplayMetrics displayMetrics = this.displayMetricsProvider.get();
                Objects.requireNonNull(config);
                ScaledLayoutParams scaledLayoutParams = new ScaledLayoutParams();
                scaledLayoutParams.scaleX = 0.3f;
                scaledLayoutParams.scaleY = 0.3f;
                // baseWidth comes from the screen height and baseHeight from the width, each
                // truncated by the int cast; with heightPixels 2000 and widthPixels 1080, case 0
                // gives 1000 and 972.
                scaledLayoutParams.baseWidth = (int) (displayMetrics.heightPixels * 0.5f);
                scaledLayoutParams.baseHeight = (int) (displayMetrics.widthPixels * 0.9f);
                scaledLayoutParams.paddingTop = 48;
                scaledLayoutParams.paddingLeft = 65824;
                scaledLayoutParams.paddingRight = matchParent;
                scaledLayoutParams.paddingBottom = wrapContent;
                Boolean bool = Boolean.TRUE;
                scaledLayoutParams.isVisible = bool;
                scaledLayoutParams.isEnabled = bool;
                // Case 0 sets all three flags to TRUE; every other case sets them to FALSE.
                scaledLayoutParams.isSelected = bool;
                return scaledLayoutParams;
            }
            case 1: {
                DialogConfig config = this.dialogConfig;
                DisplayMetrics displayMetrics = this.displayMetricsProvider.get();
                Objects.requireNonNull(config);
                ScaledLayoutParams scaledLayoutParams = new ScaledLayoutParams();
                // 0.8d makes this product double precision while the others use float;
                // heightPixels 2000 gives baseWidth 1600, and widthPixels 1080 gives baseHeight
                // 756.
                scaledLayoutParams.baseWidth = (int) (displayMetrics.heightPixels * 0.8d);
                scaledLayoutParams.baseHeight = (int) (displayMetrics.widthPixels * 0.7f);
                // Case 1 and the default case share base sizes and scaleX; they differ in scaleY
                // (1.0 against 0.9) and in the values written to paddingLeft and paddingRight.
                scaledLayoutParams.scaleX = defaultScale;
                scaledLayoutParams.scaleY = 1.0f;
                scaledLayoutParams.paddingTop = gravityCenter;
                scaledLayoutParams.paddingLeft = 327970;
                scaledLayoutParams.paddingRight = wrapContent;
                scaledLayoutParams.paddingBottom = wrapContent;
                Boolean bool = Boolean.FALSE;
                scaledLayoutParams.isVisible = bool;
                scaledLayoutParams.isEnabled = bool;
                scaledLayoutParams.isSelected = bool;
                return scaledLayoutParams;
            }
            case 2: {
                DialogConfig config = this.dialogConfig;
                DisplayMetrics displayMetrics = this.displayMetricsProvider.get();
                Objects.requireNonNull(config);
                ScaledLayoutParams scaledLayoutParams = new ScaledLayoutParams();
                // Case 2 uses the largest base sizes, 0.9 of each dimension, with equal 0.8
                // scales.
                scaledLayoutParams.baseWidth = (int) (displayMetrics.heightPixels * 0.9f);
                scaledLayoutParams.baseHeight = (int) (displayMetrics.widthPixels * 0.9f);
                scaledLayoutParams.scaleY = 0.8f;
                scaledLayoutParams.scaleX = 0.8f;
                scaledLayoutParams.paddingTop = gravityCenter;
                scaledLayoutParams.paddingLeft = defaultFlags;
                scaledLayoutParams.paddingRight = wrapContent;
                scaledLayoutParams.paddingBottom = wrapContent;
                Boolean bool = Boolean.FALSE;
                scaledLayoutParams.isVisible = bool;
                scaledLayoutParams.isEnabled = bool;
                scaledLayoutParams.isSelected = bool;
                return scaledLayoutParams;
            }
            // Reached for type 3 and for any value outside 0 to 2.
            default: {
                DialogConfig config = this.dialogConfig;
                DisplayMetrics displayMetrics = this.displayMetricsProvider.get();
                Objects.requireNonNull(config);
                ScaledLayoutParams scaledLayoutParams = new ScaledLayoutParams();
                scaledLayoutParams.baseWidth = (int) (displayMetrics.heightPixels * 0.8d);
                scaledLayoutParams.baseHeight = (int) (displayMetrics.widthPixels * 0.7f);
                scaledLayoutParams.scaleX = defaultScale;
                scaledLayoutParams.scaleY = 0.9f;
                scaledLayoutParams.paddingTop = gravityCenter;
                scaledLayoutParams.paddingLeft = defaultFlags;
                scaledLayoutParams.paddingRight = matchParent;
                scaledLayoutParams.paddingBottom = wrapContent;
                Boolean bool = Boolean.FALSE;
                scaledLayoutParams.isVisible = bool;
                scaledLayoutParams.isEnabled = bool;
                scaledLayoutParams.isSelected = bool;
                return scaledLayoutParams;
            }
        }
    }

    @Override
    public Object get() {
        int i = this.type;
        if (i != 0) {
            // Every branch calls the same method, so the result depends on type only through the
            // switch inside buildWindowParams.
            return i != 1 ? i != 2 ? buildWindowParams() : buildWindowParams() : buildWindowParams();
        }
        return buildWindowParams();
    }
}
