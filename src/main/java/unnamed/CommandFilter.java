/*
 * Predicate over a BaseCommand; BaseCommand keeps one as its callback.
 */
package unnamed;

public interface CommandFilter {
	public boolean accept(BaseCommand o);
}
