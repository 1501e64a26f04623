/*
 * A Packet2 carries this callback to learn, on the main thread, how its send ended.
 */
package unnamed;

public interface SendListener {

    boolean onResult(SendStatus result, Packet2 packet);
}
