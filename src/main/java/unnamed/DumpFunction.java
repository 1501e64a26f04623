/*
 * Singleton mapper that passes a value to ErrorLogger.dump, so nested values print only their
 * PropertyField-annotated fields.
 */
package unnamed;

final class DumpFunction implements Mapper2 {
    private final static DumpFunction INSTANCE = new DumpFunction();
    private DumpFunction() {
    }

    public static Mapper2 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final Object apply(Object obj) {
        return ErrorLogger.dump(obj);
    }
}
