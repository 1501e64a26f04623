/*
 * Declares four consecutive XML resource ids, 2131099648 through 2131099651, as compile-time int
 * constants.
 */
package com.peltafen.driver.resources;

/**
 * XML resource ids.
 */
public final class XmlRes {
    public static final int device_filter = 2131099648;
    public static final int navigation = 2131099649;
    public static final int payment_method = 2131099650;
    public static final int provider_paths = 2131099651;
}
