/*
 * Parameter annotation that stays visible at runtime and carries a value and an encoding name,
 * which default to an empty string and "binary".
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
public @interface EncodedParameter {
    String value() default "";
    String encoding() default "binary";
}
