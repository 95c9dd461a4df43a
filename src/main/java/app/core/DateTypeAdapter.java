/*
 * Gson adapter that reads and writes java.sql.Date values as text in the pattern MMM d, yyyy,
 * mapping JSON null to null in both directions. FACTORY returns a new adapter only when the
 * requested raw type is exactly java.sql.Date, and null for every other type so Gson keeps
 * looking.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeDescriptor<T> type) {
            return type.rawType == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, which is why read and write are
     * synchronized on the adapter; the pattern uses the default locale's month abbreviations.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Object read(JsonReader in) throws IOException {
        if (in.N() == JsonToken.NULL) {
            in.B();
            return null;
        }
        try {
            // The parsed java.util.Date becomes a java.sql.Date through its millisecond time, and
            // a ParseException is rethrown as JsonSyntaxException.
            return new Date(dateFormat.parse(in.G()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        // A null date is passed on as null instead of being formatted.
        out.B(date == null ? null : dateFormat.format(date));
    }
}
