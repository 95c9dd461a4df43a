/*
 * Creates an empty EnumSet for a parameterized EnumSet type, taking the element class from its
 * first type argument.
 */
package app.core;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetAdapter implements ObjectFactory<Object> {

  public final Type enumType;

  public EnumSetAdapter(ConstructorRegistry constructorConstructor, Type enumType) {
    this.enumType = enumType;
  }

  @Override
  public Object create() {
    // A raw EnumSet type, or an argument that is a wildcard or type variable instead of a class,
    // cannot give noneOf its class, so JsonIOException is thrown. Example: EnumSet<Color> yields
    // EnumSet.noneOf(Color.class).
    if (!(this.enumType instanceof ParameterizedType)) {
      throw new JsonIOException("Invalid EnumSet type: " + this.enumType.toString());
    }
    final Type elementType = ((ParameterizedType) this.enumType)
        .getActualTypeArguments()[0];
    if (!(elementType instanceof Class)) {
      throw new JsonIOException("Invalid EnumSet type: " + this.enumType.toString());
    }
    EnumSet result = EnumSet.noneOf((Class) elementType);
    return result;
  }
}
