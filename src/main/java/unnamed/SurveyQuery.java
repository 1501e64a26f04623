/*
 * Survey query key and int type tied to an AllSurveysRequest; the key's annotation gives no
 * explicit index.
 */
package unnamed;

public class SurveyQuery {
    final AllSurveysRequest owner;

    @PropertyField
    public String key;

    @PropertyField(index = 1)
    public int type;

    public SurveyQuery(AllSurveysRequest owner, String key, int type) {
        this.owner = owner;
        this.key = key;
        this.type = type;
    }
}
