package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the ViewModelInject annotation of the old hilt-lifecycle-viewmodel artifact, which
 * no served artifact holds. It marks a view model constructor; the app's AppComponent builds the
 * view models itself.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.CONSTRUCTOR)
public @interface ViewModelInject {
}
