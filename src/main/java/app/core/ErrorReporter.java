/*
 * Descriptor error reporter that treats both reportable conditions as fatal. Each method throws
 * IllegalStateException, so an incomplete class hierarchy or a visibility that can't be inferred
 * stops processing instead of being recorded. One shared instance is exposed.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class ErrorReporter implements DescriptorErrorReporter {

  public static final ErrorReporter instance = new ErrorReporter();


  @Override
  public void reportIncompleteHierarchy(ClassDescriptor descriptor, List<String> unresolvedSuperClasses) {
    // A null descriptor makes checkNotNullParameter throw NullPointerException before the message
    // is built.
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    throw new IllegalStateException("Incomplete hierarchy for class " + ((AbstractDescriptor) descriptor).getName() + ", unresolved classes " + unresolvedSuperClasses);
  }

  @Override
  public void reportVisibilityInference(CallableMemberDescriptor callableDescriptor) {
    Intrinsics.checkNotNullParameter(callableDescriptor, "descriptor");
    throw new IllegalStateException(Intrinsics.stringPlus("Cannot infer visibility for ", callableDescriptor));
  }
}
