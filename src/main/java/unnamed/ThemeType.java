package unnamed;

public enum ThemeType {

    /**
     * Each theme is identified by its style resource id, which is what gets stored in preferences.
     */
    THEME_DARK(StyleRes2.AppTheme_Dark),
    THEME_LIGHT(StyleRes2.AppTheme_Light);

    private int styleRes;

    ThemeType(int styleRes) {
        this.styleRes = styleRes;
    }

    public final int getStyleRes() {
        return styleRes;
    }

    /**
     * Get the theme corresponding to style resource
     * @param styleRes
     * @return The theme contains style resource
     */
    public static ThemeType fromStyleRes(int styleRes) {
        for (ThemeType themeType : ThemeType.values()) {
            if (themeType.getStyleRes() == styleRes) {
                return themeType;
            }
        }
        // Unknown ids give the dark theme, although a missing preference defaults to light.
        return ThemeType.THEME_DARK;
    }

}
