/*
 * Creates package view descriptors for a module and a qualified name. DEFAULT points at the
 * Defaults singleton, whose CAPABILITY key carries the name "PackageViewDescriptorFactory".
 * DefaultImpl builds a LazyPackageViewDescriptorImpl from its three arguments.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;

public interface PackageViewFactory {
    public static final Defaults DEFAULT = Defaults.INSTANCE;

    PackageViewDescriptor createPackageView(kotlin.reflect.jvm.internal.impl.descriptors.impl.b module, FqName fqName, StorageManager storageManager);

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final CapabilityKey<PackageViewFactory> CAPABILITY = new CapabilityKey("PackageViewDescriptorFactory");
    }

    public static final class DefaultImpl implements PackageViewFactory {
        public static final PackageViewFactory.DefaultImpl INSTANCE = new PackageViewFactory.DefaultImpl();

        @Override
        public PackageViewDescriptor createPackageView(kotlin.reflect.jvm.internal.impl.descriptors.impl.b module, FqName fqName, StorageManager storageManager) {
            // module and storageManager are checked and throw when null, while fqName is passed on
            // unchecked.
            Intrinsics.checkNotNullParameter(module, "module");
            Intrinsics.checkNotNullParameter(storageManager, "storageManager");
            return new LazyPackageViewDescriptorImpl(module, fqName, storageManager);
        }
    }
}
