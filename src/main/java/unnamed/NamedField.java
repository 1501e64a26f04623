/*
 * Pairs a reflected Field with a name supplied by the caller as alias.
 */
package unnamed;

import java.lang.reflect.Field;

public class NamedField {
    public NamedField(Field field, String alias) {
        this.name = alias;
        this.field = field;
    }

    public Field field;
    public String name;
}
