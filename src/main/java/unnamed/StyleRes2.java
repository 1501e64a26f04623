/*
 * Fixed style resource ids, passed wherever a theme or dialog style id is expected. Each value
 * must match the id the resource build assigns, which is why they are constants rather than
 * generated.
 */
package unnamed;

/**
 * Style resource ids (type 0x0a): the app themes kept in preferences through ThemeType and the
 * themes of plain dialogs and dialog fragments. They continue after the support-library styles of
 * unnamed.StyleResources (the highest is 0x7f0a0123); res/values/public.xml pins them.
 */
public final class StyleRes2 {
    public static final int AppTheme_Dark = 0x7f0a0124;
    public static final int AppTheme_Light = 0x7f0a0125;
    public static final int DIALOG_FRAGMENT = 0x7f0a0126;
    public static final int Theme_Dialog = 0x7f0a0127;
}
