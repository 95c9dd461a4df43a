/*
 * Gson adapter that reads with the declared delegate but may write with an adapter chosen from the
 * value's runtime class. The switch happens when the value is non-null and the declared type is
 * Object, a type variable, or a Class. Example: declared type Object with an Integer value looks
 * up the adapter for Integer.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type valueType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type valueType) {
        this.gson = gson;
        this.delegate = delegate;
        this.valueType = valueType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter delegate = this.delegate;
        Type type = this.valueType;
        // Null values keep the declared type, so the declared delegate writes them.
        if (value != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
            type = value.getClass();
        }
        // When the runtime class equals the declared type, no lookup happens and the original
        // delegate is used.
        if (type != this.valueType) {
            delegate = this.gson.getAdapter(TypeToken.get(type));
            // keep the declared adapter when the runtime one is only the reflective fallback
            if ((delegate instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                delegate = this.delegate;
            }
        }
        delegate.write(out, value);
    }
}
