/*
 * Kept at runtime so reflection can read a field's key. serialize defaults to false, so a field is
 * written out only with serialize = true.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of a field, and whether it is written out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonField
{
    String name();

    boolean serialize() default false;
}
