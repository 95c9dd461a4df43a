/*
 * Reads the full text of a ResponseBody and parses it with Float.valueOf. For example, "2.5" gives
 * 2.5f, and non-numeric text throws NumberFormatException.
 */
package app.core;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class FloatConverter implements retrofit2.d {
    public static final FloatConverter instance = new FloatConverter();

    @Override
    public Object a(Object value) throws IOException {
        return Float.valueOf(((ResponseBody) value).string());
    }
}
