/*
 * Presents a reflected Field as a FieldElement, reporting its enum-constant status, the underlying
 * member, and a type model chosen from the field's generic type.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class JavaFieldMember extends JavaMemberBase implements FieldElement {

    public final Field field;

    public JavaFieldMember(Field field) {
        this.field = field;
    }

    @Override
    public boolean isEnumEntry() {
        return this.field.isEnumConstant();
    }

    @Override
    public Member getMember() {
        return this.field;
    }

    @Override
    public JavaTypeModel getType() {
        Type genericType = this.field.getGenericType();
        // Primitive classes become PrimitiveTypeModel, generic arrays and array classes
        // ArrayTypeModel, and wildcards WildcardTypeModel. Anything else, such as a List<String>
        // parameterized type, becomes ClassifierTypeModel. An int[] field is an array class, not a
        // primitive.
        return (!(genericType instanceof Class) || !((Class) genericType).isPrimitive()) ? ((genericType instanceof GenericArrayType) || ((genericType instanceof Class) && ((Class) genericType).isArray())) ? new ArrayTypeModel(genericType) : genericType instanceof WildcardType ? new WildcardTypeModel((WildcardType) genericType) : new ClassifierTypeModel(genericType) : new PrimitiveTypeModel((Class) genericType);
    }

    @Override
    public boolean hasConstantValue() {
        // Every field reports that it has no constant value, whatever its modifiers.
        return false;
    }
}
