/*
 * One method, so any command or payload class can supply its trip id as text.
 */
package unnamed;

/**
 * A command or payload that names what it is about (the trip id), so it can be matched to its
 * trip session.
 */
public interface Describable {
	String describe();
}
