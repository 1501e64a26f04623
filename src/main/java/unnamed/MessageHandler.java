/*
 * Kept at runtime on methods so it can be read by reflection; order is 0 when a handler gives
 * none.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that handles one server message type; order is the message code it was
 * written for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MessageHandler
{
    MessageType2 messageType();

    int order() default 0;
}
