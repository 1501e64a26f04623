/*
 * Enum whose labels are the JSON keys read by FareCalculator.parseLevels and whose declaration
 * order assigns levels to formula steps.
 */
package unnamed;

/**
 * Đối tượng mức giá
 *
 */
public enum FareLevel {
    OPEN("Open"),
    LEVEL1("Level1"),
    LEVEL2("Level2"),
    LEVEL3("Level3");

    String label;

    FareLevel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

}
