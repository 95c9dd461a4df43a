/*
 * A typed constant holding a Character. Its type is the module's built-in CHAR type. toString
 * shows the character's code and a readable form of the character.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class CharValue extends TypedConstant<Character> {
    public CharValue(char c) {
        super(Character.valueOf(c));
    }

    @Override
    public ClassifierType getType(ModuleScope module) {
        Intrinsics.checkNotNullParameter(module, "module");
        kotlin.reflect.jvm.internal.impl.builtins.b builtIns = module.getBuiltIns();
        Objects.requireNonNull(builtIns);
        SimpleTypeRef type = builtIns.u(PrimitiveType.CHAR);
        // A null type is never returned; this branch ends in a throw.
        if (type == null) {
            kotlin.reflect.jvm.internal.impl.builtins.b.a(62);
            throw null;
        }
        return type;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[2];
        // The code goes in as an int for the %04X slot; for 'A' the value is 65, which is written
        // as 0041.
        objArr[0] = Integer.valueOf((int) value.charValue());
        char charValue = value.charValue();
        String text;
        // These five control characters get their backslash escape instead of the '?' they would
        // otherwise print as.
        if (charValue == '\b') {
            text = "\\b";
        } else if (charValue == '\t') {
            text = "\\t";
        } else if (charValue == '\n') {
            text = "\\n";
        } else if (charValue == '\f') {
            text = "\\f";
        } else if (charValue == '\r') {
            text = "\\r";
        } else {
            // Unassigned, control, format, private-use, surrogate and separator characters print as '?'
            byte type = (byte) Character.getType(charValue);
            boolean printable = type != 0 && type != 13 && type != 14 && type != 15 && type != 16 && type != 18 && type != 19;
            text = printable ? String.valueOf(charValue) : "?";
        }
        objArr[1] = text;
        // For '\t', objArr holds 9 and the two-character text \t, which fill the hex and quoted
        // slots of the pattern in that order.
        return FormatHelper.format(objArr, 2, "\\u%04X ('%s')", "format(this, *args)");
    }
}
