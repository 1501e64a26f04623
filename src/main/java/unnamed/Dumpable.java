package unnamed;

/**
 * Marker: objects whose fields the dump helpers write out one by one.
 */
public interface Dumpable {
}
