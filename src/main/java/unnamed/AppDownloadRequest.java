/*
 * Starts an app package download through FileDownloadTask and reports its DownloadResult to an
 * EventListener. download hands the parameters to the task, with this object as its Callback.
 * createRequest, the Callback's builder hook, targets the bare server URL and tags the request
 * with a file name built from the app label and version code. Both results and errors end in
 * onSuccess, which logs the result and raises event code 0, passing null on error. Subclasses
 * change only the endpoint, through resolveEndpoint.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peltafen.base.base.BaseActivity;

import java.util.HashMap;

public class AppDownloadRequest implements Callback<DownloadResult> {
	protected EventListener listener;
	protected BaseActivity activity;
	
	public AppDownloadRequest(BaseActivity activity, EventListener listener) {		
		this.listener = listener;
		this.activity = activity;
	}
	
	public <T> void download(DownloadParams data){		
		FileDownloadTask task = new FileDownloadTask(this.activity, this);		
		task.execute(data);		
	}

	@Override
	public RequestBuilder createRequest(String paramName) {
		RequestBuilder request = new RequestBuilder();
		HashMap<String, String> headers = new HashMap<>();
		headers.put(ApiTask.PARAM_NAME, paramName);
		request.setHeaders(headers);			
		// Uses the server URL without the "/api" suffix that ApiRequest adds.
		request.setUrl(PreferenceStore.getServerUrl());
		request.setBody(resolveEndpoint().getPath());
		request.setMethod(HttpMethod.POST);
		// The tag holds the name from buildFileName, for example "App_42".
		request.tag = buildFileName(this.activity);		
		return request;
	}
	
	protected ApiEndpoint resolveEndpoint() {
		return ApiEndpoint.DOWNLOAD_APP;
	}

	@Override
	public void onError(Exception e) {
		// Errors reach the listener as a null result through onSuccess.
		onSuccess(null);
	}

	@Override
	public void onSuccess(DownloadResult response) {
		ErrorLogger.logObject(response);
		// The event code is always 0.
		listener.onEvent(0, response);
	}

	/**
	 * Joins the app label and versionCode, so label "App" with version 42 gives "App_42"; if the
	 * package lookup fails, the name is "download".
	 */
	public String buildFileName(Activity activity){
		PackageManager pm = activity.getApplicationContext().getPackageManager();
		String filename;
		try {
			ApplicationInfo info = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			String label = (String)pm.getApplicationLabel(info);
			PackageInfo pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			int versionCode = pInfo.versionCode;
			filename = label + "_" + versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			filename = "download";
		}
		return filename;
	}


}
