/*
 * Runtime field annotation with a label, a position and a required flag.
 * LocationConverter.getAnnotatedFields keeps only fields marked required that have a non-empty
 * label.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Dùng để đánh dấu 1 thống tin JSON
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String label() default "";

    int position() default 0;

    boolean required() default false;
}
