/*
 * A package fragment for the given module and qualified name that declares nothing; getMemberScope
 * always returns the shared empty scope.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class LazyPackageFragment extends PackageFragmentBase {
    public LazyPackageFragment(ModuleDescriptor module, FqName fqName) {
        super(module, fqName);
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
    }

    @Override
    public MemberScope getMemberScope() {
        return MemberScope.Empty.INSTANCE;
    }
}
