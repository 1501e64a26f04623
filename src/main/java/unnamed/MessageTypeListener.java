/*
 * Callback through which BlackboxManager reports the type of a timed-out request to a visible
 * fragment.
 */
package unnamed;

public interface MessageTypeListener {
    void onMessageType(MessageType msg_type);
}
