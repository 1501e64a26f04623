/*
 * Two entry points for output: one for any value, one for a Packet.
 */
package unnamed;

public interface Writer
{
    public <T> void write(T value);

    public <T> void write(Packet packet);
}
