/*
 * Runs the same download flow as AppDownloadRequest but puts the DOWNLOAD_APP_V2 path in the
 * request body.
 */
package unnamed;

import com.peltafen.base.base.BaseActivity;

public class AppDownloadV2Request extends AppDownloadRequest{

	public AppDownloadV2Request(BaseActivity activity, EventListener listener) {
		super(activity, listener);
	}

	@Override
	protected ApiEndpoint resolveEndpoint() {
		return ApiEndpoint.DOWNLOAD_APP_V2;
	}
}
