/*
 * Fixed integer identifiers for font and font provider attributes, held as public static final
 * fields in a final class with no methods.
 */
package unnamed;

public final class FontAttrs2 {
  public static final int font = 0x7f01019a;
  public static final int fontProviderAuthority = 0x7f010193;
  public static final int fontProviderCerts = 0x7f010196;
  public static final int fontProviderFetchStrategy = 0x7f010197;
  public static final int fontProviderFetchTimeout = 0x7f010198;
  public static final int fontProviderPackage = 0x7f010194;
  public static final int fontProviderQuery = 0x7f010195;
  public static final int fontStyle = 0x7f010199;
  public static final int fontWeight = 0x7f01019b;
}
