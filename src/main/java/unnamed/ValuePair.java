/*
 * Holds two final values that the constructor sets once. withSecond builds a new pair instead of
 * changing this one, so a shared pair is never altered.
 */
package unnamed;

/**
 * Immutable pair of two values (a start and end time, a distance and its price).
 */
public class ValuePair<F, S> {
    private final F first;
    private final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    /**
     * A copy with the second value replaced.
     */
    public ValuePair<F, S> withSecond(S second) {
        return new ValuePair<>(first, second);
    }
}
