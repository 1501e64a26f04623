/*
 * Orders reflected fields by the index of their PropertyField annotation. It is a shared stateless
 * instance that annotatedFields uses to sort.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Comparator;

final class AnnotationOrderComparator implements Comparator {
    private final static AnnotationOrderComparator INSTANCE = new AnnotationOrderComparator();

    private AnnotationOrderComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        Field field1 = (Field) arg0;
        Field field2 = (Field) arg1;
        PropertyField pf1 = field1.getAnnotation(PropertyField.class);
        PropertyField pf2 = field2.getAnnotation(PropertyField.class);
        // Sorts by ascending index, so indexes 2 and 5 give -3. A field with the annotation sorts
        // before one without.
        return (pf1 != null && pf2 != null) ? (pf1.index() - pf2.index()) :
                (pf1 != null) ? -1 : (pf2 != null) ? 1 : -1;
    }
}
