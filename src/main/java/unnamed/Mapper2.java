/*
 * One-method function from T to R, used to choose how nested values are dumped.
 */
package unnamed;

interface Mapper2<T, R> {
    R apply(T value);
}
