/*
 * Runtime-visible annotation for methods that carries one string. PropertyField.method defaults to
 * an instance with an empty value.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodAlias
{
    String value();
}
