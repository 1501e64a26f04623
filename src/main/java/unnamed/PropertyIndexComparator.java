/*
 * Orders reflected fields by their PropertyField index, placing annotated fields ahead of
 * unannotated ones.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Comparator;

final class PropertyIndexComparator implements Comparator
{
    /**
     * Used only to name the class in the duplicate-index error message.
     */
    final Class   targetType;

    PropertyIndexComparator(Class targetType)
    {
        this.targetType = targetType;
    }

    @Override
    public final int compare(Object o1, Object o2)
    {
        return compareIndex((Field) o1, (Field) o2);
    }


    public final int compareIndex(Field f1, Field f2)
    {
        PropertyField index1 = f1.getAnnotation(PropertyField.class);
        PropertyField index2 = f2.getAnnotation(PropertyField.class);

        int result = -1;

        if (index1 != null && index2 != null)
        {
            // Example: indexes 2 and 5 give -3, so the field with index 2 sorts first.
            result = index1.index() - index2.index();

            if (result == 0)
            {
                // Two fields sharing an index make the order ambiguous, so the sort fails instead
                // of picking one.
                throw new IllegalArgumentException("PropertyIndex is the same " + targetType + ": " +
                                                   f1.getName() + " - " + f2.getName());
            }
        }
        else if (index1 != null)
        {
            result = -1;
        }
        else if (index2 != null)
        {
            result = 1;
        }

        return result;
    }
}
