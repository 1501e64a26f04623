/*
 * Sends a GET_ARTICLE request and decodes the reply into a new ArticleListResponse. Success and
 * failure both raise event code 0 on listener2, with null when no bytes came back.
 */
package unnamed;

import com.peltafen.sdriver.article.ArticleListResponse;

public class GetArticleRequest extends ApiRequest {
	/**
	 * Kept apart from ApiRequest.listener, which the no-argument super constructor leaves null.
	 */
	private EventListener listener2;
	
	public GetArticleRequest(EventListener listener) {
		this.listener2= listener;
	}
	
	public ApiEndpoint resolveEndpoint() {
		return ApiEndpoint.GET_ARTICLE;
	}

    @Override
    public Endpoint getEndpoint() {
        return resolveEndpoint();
    }

    @Override
	public void onSuccess(byte[] response) {
		ArticleListResponse result =(ArticleListResponse) ((response != null)? SerializerHelper.deserializeInto(new ArticleListResponse(), response) : null);
		listener2.onEvent(0, result);
	}
}
