/*
 * Builds a StringBuilder of led_hex_str, time_position and term in that order; num_leds sets only
 * its initial capacity, not the text.
 */
package app.core;

public final class TextBuilders {

    public static StringBuilder buildMessage(
            int num_leds,
            String led_hex_str,
            long time_position,
            String term) {
        return new StringBuilder(num_leds)
                .append(led_hex_str)
                .append(time_position)
                .append(term);
    }
}
