/*
 * Parameter annotation with no attributes that stays visible at runtime, so code that reads it can
 * only check whether it is present.
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker {
}
