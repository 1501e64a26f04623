/*
 * Supported app locales with their language codes; fromCode maps a stored code back, returning
 * Vietnamese for null or an unmatched code such as "fr".
 */
package unnamed;

public enum LocaleType {

    LOCALE_VIETNAMESE("vi"),
    LOCALE_ENGLISH("en")
    ;

    private String code;

    LocaleType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    /**
     * Default locale is Vietnamese
     * @param code
     * @return LocaleType corresponding with code
     */
    public static LocaleType fromCode(String code) {
        if (code != null) {
            for (LocaleType localeType : LocaleType.values()) {
                // The match is exact and case-sensitive, so "EN" also falls back to Vietnamese.
                if (localeType.getCode().equals(code)) {
                    return localeType;
                }
            }
        }
        return LocaleType.LOCALE_VIETNAMESE;
    }

}
