package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class DoubleValue extends ConstantValue<Double> {
    public DoubleValue(double value) {
        super(Double.valueOf(value));
    }

    @Override
    public ClassifierType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns builtIns = module.getBuiltIns();
        Objects.requireNonNull(builtIns);
        SimpleClassifierType doubleType = builtIns.getPrimitiveKotlinType(PrimitiveType.DOUBLE);
        if (doubleType != null) {
            return doubleType;
        }
        // A null built-in type is reported, and then throw null raises a NullPointerException, so
        // getType never returns null.
        kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns.$$$reportNull$$$0(61);
        throw null;
    }

    @Override
    public String toString() {
        return ((Number) this.value).doubleValue() + ".toDouble()";
    }
}
