/*
 * Node handler for a depth-first walk over class descriptors that gathers members from static
 * scopes into the shared collected set. visit returns true for the root descriptor and for any
 * class whose static scope is not a LazyJavaStaticScope. For other classes, selector picks members
 * from the static scope, they are added to collected, and visit returns false. getResult returns
 * Unit, so results are read from collected.
 */
package app.core;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class ScopeCollector extends DepthFirstSearch.AbstractNodeHandler {
    
    public final Set<Object> collected;
    public final ClassDescriptor rootDescriptor;
    public final Function1<MemberScope, Collection<Object>> selector;

    public ScopeCollector(ClassDescriptor root, Set<Object> collected, Function1<? super MemberScope, ? extends Collection<Object>> collection) {
        
        super();
        this.rootDescriptor = root;
        this.collected = collected;
        this.selector = (Function1) collection;
    }

    @Override
    public Object getResult() {
        return Unit.INSTANCE;
    }

    @Override
    public boolean visit(Object obj2) {
        ClassDescriptor classDescriptor = (ClassDescriptor) obj2;
        Intrinsics.checkNotNullParameter(classDescriptor, "current");
        if (classDescriptor == this.rootDescriptor) {
            return true;
        }
        MemberScope staticScope = classDescriptor.getStaticScope();
        Intrinsics.checkNotNullExpressionValue(staticScope, "current.staticScope");
        if (!(staticScope instanceof LazyJavaStaticScope)) {
            return true;
        }
        // collected is the set passed to the constructor, so the caller sees the additions, and
        // duplicate members collapse into one entry.
        this.collected.addAll((Collection) this.selector.invoke(staticScope));
        return false;
    }
}
