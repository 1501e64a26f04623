/*
 * Modes a command reports via getMode; BaseCommand starts every command at NONE.
 */
package unnamed;

public enum ReloginMode {
	NONE, RELOGIN, DO_IN_UI;
}
