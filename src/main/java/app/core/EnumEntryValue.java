/*
 * Constant value naming one entry of an enum class by class id and entry name, with the same pair
 * also kept in the base class. getType looks the class up across the module's dependencies and
 * returns its default type when the class is found and is an enum. Otherwise it returns an error
 * type whose message names the class id and the entry.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;

public final class EnumEntryValue extends ConstantValueBase<Pair<? extends ClassIdentifier, ? extends SymbolName>> {
    public final ClassIdentifier classId;
    public final SymbolName enumEntryName;

    public EnumEntryValue(ClassIdentifier enumClassId, SymbolName enumEntryName) {
        super(new Pair<>(enumClassId, enumEntryName));
        this.classId = enumClassId;
        this.enumEntryName = enumEntryName;
    }

    @Override
    public TypeModel getType(ModuleModel module) {
        SimpleTypeModel type;
        Intrinsics.checkNotNullParameter(module, "module");
        ClassModel enumClass = FindClassInModuleKt.findClassAcrossModuleDependencies(module, this.classId);
        // A class that is found but is not an enum is treated exactly like one that is missing.
        if (!(enumClass != null && DescriptorChecks.isEnumClass(enumClass))) {
            enumClass = null;
        }
        if (enumClass == null) {
            type = ErrorTypes.createErrorType("Containing class for error-class based enum entry " + this.classId + '.' + this.enumEntryName);
        } else {
            type = enumClass.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(type, "module.findClassAcrossMo\u2026mClassId.$enumEntryName\")");
        }
        return type;
    }

    @Override
    public String toString() {
        return this.classId.asString() + "." + this.enumEntryName;
    }
}
