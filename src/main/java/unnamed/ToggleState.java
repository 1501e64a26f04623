/*
 * Two public flags, enabled and pending, that stay false until set.
 */
package unnamed;

public class ToggleState {
    public boolean enabled;
    public boolean pending;

}
