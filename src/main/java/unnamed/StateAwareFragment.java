package unnamed;

/**
 * Marks a main-screen fragment that is to receive the driver state updates (ACK_UPDATE_STATE).
 */
public interface StateAwareFragment {
}
