/*
 * Represents a package that holds nothing under a given qualified name. It has no subpackages,
 * declarations, annotations or classifiers, and isEmpty returns true. Equality and hashing depend
 * only on the qualified name, so two views built for the same name compare equal and hash alike.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlin.collections.EmptyList;

public final class EmptyPackageView extends PackageViewBase implements PackageElement {
    public final QualifiedName fqName;

    public EmptyPackageView(QualifiedName fqName) {
        this.fqName = fqName;
    }

    @Override public QualifiedName getFqName() {
        return this.fqName;
    }

    @Override public Collection<PackageElement> getSubPackages() {
        return EmptyList.INSTANCE;
    }

    @Override public Collection<DeclarationElement> getDescriptors(UnaryFunction<? super SimpleName, Boolean> nameFilter) {
        // The filter is never applied because there are no declarations, but a null filter still
        // throws here.
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return EmptyList.INSTANCE;
    }

    @Override public Collection getAnnotations() { 
        return EmptyList.INSTANCE; 
    }

    @Override public boolean isEmpty() {
        return true;
    }

    @Override public boolean equals(Object other) {
        return (other instanceof EmptyPackageView)
                && Intrinsics.areEqual(this.fqName, ((EmptyPackageView) other).fqName);
    }

    @Override public int hashCode() { 
        return this.fqName.hashCode(); 
    }

    @Override public String toString() { 
        return EmptyPackageView.class.getName() + ": " + this.fqName; 
    }

    @Override public ClassifierElement getClassifier(QualifiedName fqName) { 
        return null; 
    }
}
