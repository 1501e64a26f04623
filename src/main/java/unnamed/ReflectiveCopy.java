/*
 * Fills a new DoneCommand subclass instance from another DoneCommand by reflection, and adds two
 * error fields with negative PropertyField indexes.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectiveCopy extends DoneCommand {

    @PropertyField(index = -1)
    public String errorMessage;

    @PropertyField(index = -2)
    public int errorCode;

    public ReflectiveCopy(DoneCommand copy) {
        copyFieldsFrom(copy);
    }

    // Copies each field of the source into the same-named, non-final field of the parent class.
    public void copyFieldsFrom(DoneCommand copy) {
        // Only fields declared directly on the source's runtime class are read, and each is looked
        // up on the direct superclass of this object's class. A missing name, a type mismatch or
        // an inaccessible field throws; the exception is logged and the loop moves on to the next
        // field.
        Field[] fields = copy.getClass().getDeclaredFields();

        Class<?> dependency = getClass().getSuperclass();
        for (Field field : fields) {
            try {
                Field dfield = dependency.getDeclaredField(field.getName());
                if (!Modifier.isFinal(dfield.getModifiers())) {
                    dfield.set(this, field.get(copy));
                }

            } catch (Exception e) {
                Log.e("", "", e);
            }
        }
    }
}
