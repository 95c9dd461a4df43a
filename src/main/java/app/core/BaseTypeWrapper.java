/*
 * Abstract wrapped type whose delegate is always the wrapper itself; subclasses must return
 * variants built from a flag, a modifier or an options container.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class BaseTypeWrapper extends ClassifierType {
   public BaseTypeWrapper() {
      super(null);
   }

   public BaseTypeWrapper(DefaultConstructorMarker marker) {
      this();
   }

   public abstract BaseTypeWrapper withFlag(boolean flag);

   public abstract BaseTypeWrapper withModifier(TypeModifier modifier);

   public abstract BaseTypeWrapper withOptions(AnnotationContainer options);

   /**
    * Final, so no subclass can make the delegate anything other than this instance.
    */
   @Override
   public final BaseTypeWrapper getDelegate() {
      return this;
   }
}
