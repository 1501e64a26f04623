/*
 * Decoded reply to AllSurveysRequest: the survey list at index 0, plus a link to the owning
 * request.
 */
package unnamed;

import java.util.List;

public class AllSurveysResponse {
    final AllSurveysRequest owner;

    @PropertyField(index = 0)
    public List<TimedEntry> surveys;

    public AllSurveysResponse(AllSurveysRequest owner) {
        this.owner = owner;
    }
}
