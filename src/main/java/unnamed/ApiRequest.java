/*
 * Base class for one-shot byte-level server calls run on a RequestTask. execute and its variants
 * take a new id from counter, start a RequestTask with this object as its Callback, and return the
 * id. The task serializes and encodes the data, calls createRequest with the encoded text, sends
 * the request and then calls onSuccess with the decoded bytes or null. Subclasses supply the
 * endpoint through getEndpoint and usually override onSuccess; the default onSuccess needs both
 * listener and converter.
 */
package unnamed;

import java.util.HashMap;

public abstract class ApiRequest implements Callback<byte[]>{
	protected int requestId;
	public RequestTask task;
	private Endpoint endpoint;
	protected EventListener listener;
	protected BinaryMessage converter;
	
	public ApiRequest() {}
	public ApiRequest(EventListener listener) {
		this.listener = listener;		
	}
	public ApiRequest(EventListener listener, BinaryMessage   converter) {
		this.listener = listener;
		this.converter = converter;
	}
	
	/**
	 * The encoded payload goes in the "Param" header, and the body carries only the endpoint path;
	 * the URL is the server URL plus "/api".
	 */
	@Override
	public RequestBuilder   createRequest(String paramName) {
		RequestBuilder request = new RequestBuilder();
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Param", paramName);
		request.setHeaders(headers);			
		request.setUrl(getBaseUrl());
		request.setBody(getEndpoint().getPath());
		request.setMethod(HttpMethod.POST);
		request.setTimeout(getTimeout());
		return request;
	}
	
	public String getBaseUrl(){
		return PreferenceStore.getServerUrl() + "/api";
	}
	
	/**
	 * Passed to RequestBuilder.setTimeout in createRequest; subclasses may override it.
	 */
	public int getTimeout() {
		return 10000;
	}

	/**
	 * Returns a field this class never assigns, so subclasses override this method; createRequest
	 * calls it to build the body.
	 */
	public Endpoint getEndpoint() {
        return endpoint;
	}

	/**
	 * Failures are reported as a null response, so onSuccess handles both outcomes.
	 */
	@Override
	public void onError(Exception e) {
		onSuccess(null);
	}

	@Override
	public void onSuccess(byte[] response) {
		// If listener or converter is null, the event is only logged and nothing is delivered.
		if (listener == null || converter == null ) {
			ErrorLogger.log("listener hoặc converter bị null");
		} else if (response != null) {
			listener.onEvent(requestId, converter.deserialize(response));
		} else {
			listener.onEvent(requestId, null);
		}
	}

	
	public <T> int execute(T data){		
		return executeWithRetries(data, 1);	
	}
	
	/**
	 * Each call replaces task and requestId, so cancel reaches only the most recent run.
	 */
	public <T> int executeWithRetries(T data, int retries){		
		requestId =  counter.incrementAndGet();
		task = new RequestTask(this, retries);
		task.execute(data);
		return requestId;	
	}
	
	/**
	 * Same as executeWithRetries, but the caller can turn payload encryption off; with false the
	 * payload is plain Base64.
	 */
	public <T> int executeWithRetryFlag(T data, int retries, boolean encrypted){		
		requestId =  counter.incrementAndGet();
		task = new RequestTask(this, retries, encrypted);
		task.execute(data);
		return requestId;	
	}

	public void cancel(){		
		if (task != null){
			task.cancel(true);
		}
	}
}
