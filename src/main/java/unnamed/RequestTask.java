/*
 * Runs one ApiRequest call off the main thread and returns the raw response bytes to its Callback.
 * doInBackground takes the first argument as bytes or serializes it, encodes it, asks the Callback
 * to build a RequestBuilder around the encoded text, and sends it with retries. onPostExecute
 * passes the bytes to onSuccess, or null for any failure. Unlike ApiTask, the retry budget lives
 * in this task and the encryption choice in the encrypted field.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Base64;

public class RequestTask extends AsyncTask<Object,Object,Result3<byte[]>>{
	/**
	 * Attempts left; each try decrements it, so a task sends at most this many requests.
	 */
	private int retries = 3;
	public boolean encrypted = true;
	private Callback<byte[]> listener;
	
	public RequestTask(Callback<byte[]> listener, int retries, boolean encrypted){
		this.listener = listener;
		this.retries = retries;
		this.encrypted = encrypted;
	}
	
	public RequestTask(Callback<byte[]> listener){		
		this(listener, 1, true);
	}
	
	public RequestTask(Callback<byte[]> listener, int retries){		
		this(listener, retries, true);
	}
	
	@Override
	protected Result3<byte[]> doInBackground(Object... data) {
		return executeInBackground(data);
	}
	
	@Override
	protected void onPostExecute(Result3<byte[]> result){		
		deliverResult(result);
	}
	
	protected Result3<byte[]> executeInBackground(Object ... data){
		Result3<byte[]> result = null;
		try {
			// No argument means a null result, which deliverResult reports as null.
			if (data == null || data.length == 0) return null;
			byte[] bytes = (data[0] instanceof byte[])? (byte[]) data[0] : SerializerHelper.serialize(data[0]); 
			final String encodedBody = encodePayload(bytes, encrypted);
			// The Callback decides the URL, headers and body; ApiRequest puts the encoded text in
			// the "Param" header.
			RequestBuilder request = listener.createRequest(encodedBody);
			result = sendWithRetry(request, encrypted);
		} catch (Exception e) {
            AppLogger.error("" ,e);
		} 
		return result;
	}
	
	/**
	 * Retries only on a ServiceException. With retries at 2, a first ServiceException drops it to
	 * 1 and resends; a second drops it to 0, and the next call stores NO_RESULT_ERROR. Any other
	 * exception returns a result with neither data nor error.
	 */
	private Result3<byte[]> sendWithRetry(RequestBuilder request, boolean encrypted){
		Result3<byte[]> result = new Result3<byte[]>();		
		if(retries > 0){
			retries --;
			try {
				String responseBody = "";
				if (request.getMethod() == HttpMethod.POST){
					responseBody = CryptoUtils.post(request);
				} else {
					responseBody = CryptoUtils.get(request);
				}				
				byte[] bytes = decodePayload(responseBody, encrypted);
				result.setData(bytes);
			} catch (Exception e) {
				if (e instanceof ServiceException) {
					result = sendWithRetry(request, encrypted); 
				}
			}	
		}else {
			result.setError(new ServiceException(ErrorCode.NO_RESULT_ERROR));
		}
		return result;
	}
	
	/**
	 * A null result, an error or missing data all become onSuccess(null); exceptions thrown by the
	 * Callback are logged and not rethrown.
	 */
	protected void deliverResult(Result3<byte[]> result){		
		try {
			if (result == null){
				AppLogger.debug("doRequest không nhận được dữ liệu từ server: result =  null");
				this.listener.onSuccess(null);
				return;
			}					
			else if(result.hasError() || result.getData() == null){
				AppLogger.debug("doRequest không nhận được dữ liệu từ server: " + result.getError());
				this.listener.onSuccess(null);
				return;
			}
			this.listener.onSuccess(result.getData());
		}catch(Exception e){
			AppLogger.error("", e);
		}
	}

    /**
     * Null input gives null, where ApiTask.encodePayload gives an empty string.
     */
    public static String encodePayload(byte[] bytes, boolean encrypted){
        if (bytes == null) return null;
        if (!encrypted) return Base64.encodeToString(bytes, Base64.DEFAULT);
        return CryptoUtils.encrypt(bytes);
    }

	/**
	 * An empty body throws NO_RESULT_ERROR, so sendWithRetry tries again.
	 */
	public static byte[] decodePayload(String responsePayload, boolean encrypted) throws ServiceException {
		if (responsePayload.isEmpty()) throw new ServiceException(ErrorCode.NO_RESULT_ERROR);		
		if(!encrypted) return Base64.decode(responsePayload, Base64.DEFAULT);
		byte[] result = CryptoUtils.decrypt(responsePayload);
		return result;
	}

	/**
	 * Only takes effect before the task runs, since sendWithRetry uses up the count.
	 */
	public void setRetries(int retries) {
		this.retries = retries;
	}
}
