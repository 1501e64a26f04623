/*
 * Runtime-visible annotation for types that carries a RenderScript Element.DataType, SIGNED_16
 * unless it is set; reflection can read it at run time.
 */
package unnamed;

import android.renderscript.Element;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DataTypeHint
{
    Element.DataType dataType() default Element.DataType.SIGNED_16;
}
