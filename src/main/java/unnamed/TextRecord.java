/*
 * Holder of text fields; only name and alias carry PropertyField.
 */
package unnamed;

/**
 * Bản ghi gồm các trường text
 */
public class TextRecord {
  @PropertyField
  public String name;
  @PropertyField(index = 1)
  public String alias;
  public String description;
}
