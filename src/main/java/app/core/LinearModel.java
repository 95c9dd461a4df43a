package app.core;

/** A line: sloped, vertical, or undefined. */
public abstract class LinearModel {

    /**
     * A line given by slope and intercept. It cannot represent a vertical line.
     */
    public static final class Slope extends LinearModel {
        /**
         * Slope of the line.
         */
        public final double slope;
        /**
         * Intercept of the line.
         */
        public final double intercept;

        public Slope(double slope, double intercept) {
            this.slope = slope;
            this.intercept = intercept;
        }

        @Override
        public String toString() {
            // %g follows the default locale's decimal separator.
            return String.format("y = %g * x + %g", slope, intercept);
        }
    }

    /**
     * Vertical line at a fixed x.
     */
    public static final class Vertical extends LinearModel {
        /**
         * The x coordinate of the line.
         */
        public final double x;

        public Vertical(double x) {
            this.x = x;
        }

        @Override
        public String toString() {
            return String.format("x = %g", x);
        }
    }

    /**
     * No defined line.
     */
    public static final class Nan extends LinearModel {
        /**
         * A shared instance for the case where no line is defined. Its toString is always "NaN".
         */
        public static final LinearModel.Nan INSTANCE = new LinearModel.Nan();

        @Override
        public String toString() {
            return "NaN";
        }
    }
}
