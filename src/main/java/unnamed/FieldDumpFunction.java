/*
 * Singleton mapper that passes a value to ErrorLogger.dumpFields, so nested values print every
 * non-final field, superclasses included.
 */
package unnamed;

final class FieldDumpFunction implements Mapper2 {
    private final static FieldDumpFunction INSTANCE = new FieldDumpFunction();
    private FieldDumpFunction() {
    }

    public static Mapper2 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final Object apply(Object obj) {
        return ErrorLogger.dumpFields(obj);
    }
}
