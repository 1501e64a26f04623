package unnamed;

/**
 * Generic packet handler interface
 */
public interface Handler2
{
    void handle(Packet2 packet);

    void handle(int commServId, Packet2 packet);
}
