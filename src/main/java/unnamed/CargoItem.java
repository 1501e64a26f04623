/*
 * Plain holder for one cargo entry: a ValueHolder item, a label and a float weight.
 */
package unnamed;

/**
 * Đối tượng hàng hóa
 */
public class CargoItem {
    public ValueHolder item;
    public String label;
    public float weight;
}
