/*
 * Sends a COUNT_ARTICLE request built from the user profile and the stored article time. ApiTask
 * reads the response type, CountArticleResponse, from this class's generic superclass.
 */
package unnamed;

public class CountArticleRequest extends BaseProtocol<CountArticleParams, CountArticleResponse> {

    public CountArticleRequest(ProtocolCallback<CountArticleResponse> callback) {
        super(callback);
    }

    public int countArticles(UserProfile driver) {
        CountArticleParams params = new CountArticleParams();
        params.userId = driver.trip.id;
        params.token = driver.email;
        // The two millisecond values are added and then divided by 1000 into seconds: a last time
        // of 120000 plus a delta of 3000 gives 123.
        params.timestamp = (AppPrefs.getLastArticleTime() + PreferenceStore.getDeltaTime()) /1000L;
        return super.execute(params);
    }

    public ApiEndpoint resolveEndpoint() {
        return ApiEndpoint.COUNT_ARTICLE;
    }

    @Override
    public Endpoint getEndpoint() {
        return resolveEndpoint();
    }
}
