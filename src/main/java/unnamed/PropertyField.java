/*
 * Runtime-visible annotation for fields. Its index sets the serialization order through
 * PropertyIndexComparator, next to version, read-only, method-alias and data-type hints.
 */
package unnamed;

import android.renderscript.Element;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PropertyField
{
    int index() default 0;
    int version() default 0;
    boolean readOnly() default false;

    MethodAlias method() default @MethodAlias(value = "");

    Element.DataType dataType() default Element.DataType.SIGNED_16;
}
