/*
 * A key paired with an int value, annotated at indexes 0 and 1.
 */
package unnamed;

public class SurveyOption {
    @PropertyField(index = 0)
    public String key;

    @PropertyField(index = 1)
    public int value;

    public SurveyOption(String key, int value) {
        this.key = key;
        this.value = value;
    }
}
