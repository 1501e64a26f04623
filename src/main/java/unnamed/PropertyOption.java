/*
 * Kept at runtime for reflection; both members have defaults, so a field may set only one of them.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extra facts about a serialized field: another name for it, and whether it may be missing
 * from the data (a trailing field left out keeps its value).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PropertyOption
{
    String alias() default "";

    boolean optional() default false;
}
