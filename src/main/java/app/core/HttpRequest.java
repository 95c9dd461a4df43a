/*
 * Method annotation visible at runtime that names an HTTP method, an optional path (empty by
 * default) and whether the request has a body (false by default).
 */
package app.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface HttpRequest {

    String method();

    String path() default "";

    boolean hasBody() default false;
}
