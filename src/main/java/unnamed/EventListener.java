package unnamed;

/**
 * Receives events identified by an integer; T is inferred separately at each call.
 */
public interface EventListener {

    public <T> void onEvent(int eventId, T params);
}
