package unnamed;

/**
 * Marker for a server setting parsed into an object and cached by {@link AppConfig}.
 */
public interface ConfigModel {
}
