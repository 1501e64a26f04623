package unnamed;

/**
 * Event posted on the blackbox event bus (see {@code BusHelper.postHaEvent}).
 */
public class HaEvent {
}
