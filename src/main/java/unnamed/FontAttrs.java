/*
 * Integer attribute ids for font and font-provider settings. Because they are static final
 * constants, the compiler copies their values into the code that uses them.
 */
package unnamed;

public final class FontAttrs {
    public static final int font = 2130772378;
    public static final int fontProviderAuthority = 2130772371;
    public static final int fontProviderCerts = 2130772374;
    public static final int fontProviderFetchStrategy = 2130772375;
    public static final int fontProviderFetchTimeout = 2130772376;
    public static final int fontProviderPackage = 2130772372;
    public static final int fontProviderQuery = 2130772373;
    public static final int fontStyle = 2130772377;
    public static final int fontWeight = 2130772379;
}
