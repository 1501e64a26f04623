/*
 * Integer ids for XML resources, held as compile-time constants that get inlined into callers.
 */
package unnamed;

public final class XmlResourceIds {
   public static final int device_filter = 2131099648;
   public static final int navigation = 2131099649;
   public static final int payment_method = 2131099650;
   public static final int provider_paths = 2131099651;
}
