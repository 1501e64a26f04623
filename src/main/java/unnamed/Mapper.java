/*
 * Generic one-method conversion from a value of type P to a result of type R.
 */
package unnamed;

public interface Mapper<P, R> {

    public R map(P param);

}
