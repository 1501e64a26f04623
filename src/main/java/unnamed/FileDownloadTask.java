/*
 * Downloads a file from the server in the background while a progress dialog is shown. The first
 * execute argument is serialized unless it is already a byte array, then Base64-encoded and handed
 * to the callback, which builds the request. executeRequest then streams an
 * application/octet-stream reply into the download folder or, for any other content type, reads a
 * JSON message. Attempts are limited by retryCount, and every outcome, including a cancelled one,
 * reaches callback.onSuccess after the dialog is dismissed. The dialog is created in onPreExecute,
 * so updateProgress and dispatchResult rely on execute having been called first.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.ProgressDialog2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class FileDownloadTask extends AsyncTask<Object, Integer, Result3<DownloadResult>> {

    /**
     * Attempts left for the whole task, shared by every recursive requestWithRetry call; with the
     * default of 1 a failed request is not repeated, so setRetryCount must be called before
     * execute to allow more.
     */
    private int retryCount = 1;
    private ProgressDialog2 progressDialog;
    private BaseActivity activity;
    private Callback<DownloadResult> callback;
    public boolean encrypted = true;


    public FileDownloadTask(BaseActivity activity, Callback<DownloadResult> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; cancelling the dialog cancels this task
        // through DownloadCancelListener.
        progressDialog = new ProgressDialog2(activity);
        progressDialog.setCancelListener(DownloadCancelListener.create(this));
        activity.showDialog(progressDialog);
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    @Override
    protected Result3<DownloadResult> doInBackground(Object... data) {
        return requestResult(data);
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    @Override
    protected void onCancelled(Result3<DownloadResult> httpResult) {
        // AsyncTask calls this instead of onPostExecute once the task is cancelled, so the dialog
        // is still dismissed and the callback still receives the result.
        deliverResult(httpResult);
    }

    @Override
    protected void onPostExecute(Result3<DownloadResult> httpResult) {
        dispatchResult(httpResult);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    @SuppressWarnings({"unchecked", "rawtype"})
    protected Result3<DownloadResult> requestResult(Object... data) {
        // Stays null when no argument is given or when serializing, encoding or building the
        // request throws; dispatchResult turns that null into callback.onSuccess(null).
        Result3<DownloadResult> dataResult = null;
        if (data != null && data.length != 0) {
            try {
                Object input = data[0];
                byte[] inputData = input instanceof byte[] ?
                        (byte[]) input : SerializerHelper.serialize(input);
                String message = FileDownloadTask.encodeBytes(inputData, encrypted);
                RequestBuilder request = callback.createRequest(message);
                dataResult = requestWithRetry(request, encrypted);
            } catch (Exception e) {
                ErrorLogger.log("", e);
                if(isCancelled()) {
                    ErrorLogger.log("Lái xe hủy cuốc rồi");
                }
            }
        }
        return dataResult;
    }

    /**
     * Only a ServiceException triggers another attempt while attempts remain, and the caller sees
     * the last attempt's result.
     */
    private Result3<DownloadResult> requestWithRetry(RequestBuilder request,
                                                     boolean appendKey) {
        Result3<DownloadResult> result = new Result3<DownloadResult>();
        // With retryCount 3 and two ServiceExceptions followed by a success, attempts run at
        // counts 3, 2 and 1, and the third attempt's data is returned; any other exception leaves
        // a result with neither data nor error.
        if (retryCount > 0) {
            AppLogger.debug("Kết nối lần: " + retryCount);
            retryCount--;
            try {
                DownloadResult data = executeRequest(request);
                result.setData(data);
            } catch (Exception e) {
                ErrorLogger.log("", e);
                if (e instanceof ServiceException) {
                    result.setError(e);
                    if (retryCount > 0) {
                        result = requestWithRetry(request, appendKey);
                    }
                }
            }
        } else {
            result.setError(new ServiceException(ErrorCode.NO_RESULT_ERROR));
        }
        return result;
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the percentage published by downloadFile.
        progressDialog.setProgress(values[0]);
    }

    protected void deliverResult(Result3<DownloadResult> result) {
        dispatchResult(result);
    }

    protected void dispatchResult(Result3<DownloadResult> result) {
        // Dismissed before the callback, so the dialog closes even if the callback throws; an
        // error, a null result or missing data all reach the callback as null.
        this.progressDialog.dismiss();
        try {
            if (result == null || result.hasError() || result.getData() == null) {
                callback.onSuccess(null);
            } else {
                callback.onSuccess(result.getData());
            }
        } catch (Exception e) {
            ErrorLogger.log("", e);
        }
    }

    public static String encodeBytes(byte[] inputData, boolean append) {
        if (inputData != null) {
            return CryptoUtils.encodeBase64(inputData);
        }
        return null;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions such as IOException or JSONException escape
     * without a throws clause, so they reach requestWithRetry, where only ServiceException leads
     * to another attempt.
     */
    @SneakyThrows
    public DownloadResult executeRequest(RequestBuilder params) {
        DownloadResult result = new DownloadResult();
        HttpURLConnection connection = null;
        try {
            connection = CryptoUtils.openConnection(params);
            CryptoUtils.applyRequest(connection, params);
            connection.connect();

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String contentType = connection.getContentType();
                ErrorLogger.log("Content-Type = " + contentType);

                //application/octet-stream
                if (contentType.equalsIgnoreCase(ContentType.Octet.getMimeType())) {
                    return downloadFile(connection, params);
                } else {
                    return parseErrorResponse(connection, params);
                }
            } else {
                // Any status other than 200 is only logged, and the method falls through to return
                // an empty result with success false.
                Log.e("", "Response Code:" + responseCode);
            }

        } catch (MalformedURLException e) {
        } catch (java.net.ConnectException el) {
            // Refused connections and timeouts become ServiceExceptions, so they count as
            // retryable; the general catch rethrows everything else unchanged.
            ServiceException ex = new ServiceException(ErrorCode.REFUSE_CONNECTION);
            throw ex;
        } catch (SocketTimeoutException ex) {
            ServiceException ex0 = new ServiceException(ErrorCode.TIMEOUT_CONNECTION);
            throw ex0;
        } catch (Exception e2) {
            throw e2;
        } finally {
            // Runs after downloadFile or parseErrorResponse has returned, so the body has been
            // fully read before the connection is closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Also reached after a MalformedURLException, which is caught without being rethrown.
        return result;
    }

    public DownloadResult parseErrorResponse(HttpURLConnection urlConnection, RequestBuilder params) throws IOException, JSONException {
        DownloadResult dataResult = new DownloadResult();
        InputStream inputStream = urlConnection.getInputStream();
        dataResult.success = false;
        // Reads the whole body as text and expects a JSON object; a missing message key makes
        // getString throw a JSONException, which is not retried.
        String json = CryptoUtils.readString(inputStream);

        JSONObject object = new JSONObject(json);
        String message = object.getString("message");
        dataResult.message = message;
        return dataResult;
    }

    public DownloadResult downloadFile(HttpURLConnection urlConnection,
                                       RequestBuilder requestBuilder) throws IOException {
        DownloadResult result = new DownloadResult();

        // download the file
        InputStream input = urlConnection.getInputStream();
        OutputStream output = null;
        try {
            final File directory = getDownloadDirectory();
            String fileName = "";

            // length of file is the number of bytes
            int fileLength = urlConnection.getContentLength();

            ErrorLogger.log("Content-Length = " + fileLength);

            // getContentLength returns -1 when the length is unknown; stopping here also keeps the
            // percentage division below from dividing by zero.
            if (fileLength <= 0) {
                return result;
            }

            String disposition = urlConnection.getHeaderField("Content-Disposition");

            ErrorLogger.log("Content-Disposition = " + disposition);

            // without a Content-Disposition header the request tag names the file
            if (disposition != null) {
                final String CONTENT_DISPOSITION_FILENAME_PREFIX = "filename=";
                int index = disposition.indexOf(CONTENT_DISPOSITION_FILENAME_PREFIX);
                // Uses index > 0, so a header starting with "filename=" is not matched and the
                // name stays empty; surrounding quotes and trailing parameters are removed.
                if (index > 0) {
                    fileName = disposition.substring(index + CONTENT_DISPOSITION_FILENAME_PREFIX.length(),
                            disposition.length()).trim();
                    // For example, attachment; filename="app.apk" yields app.apk, and attachment;
                    // filename=app.apk; size=10 also yields app.apk.
                    if (fileName.startsWith("\"")) {
                        int end = fileName.indexOf('"', 1);
                        fileName = end > 0 ? fileName.substring(1, end) : fileName.substring(1);
                    } else if (fileName.indexOf(';') >= 0) {
                        fileName = fileName.substring(0, fileName.indexOf(';')).trim();
                    }
                }
            } else {
                // The request's tag must be non-null here, since toString is called on it.
                fileName = requestBuilder.tag.toString();
            }

            ErrorLogger.log("fileName = " + fileName);

            // download file
            File target = new File(directory, fileName);
            // Canonical paths reject names such as ../x that resolve outside the folder, and also
            // an empty name, which resolves to the folder itself; in either case nothing is
            // written and success stays false.
            if (!isInsideDirectory(directory, target)) {
                return result;
            }
            output = new FileOutputStream(target);

            byte data[] = new byte[4096];
            long total = 0;
            int bytes;
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((bytes = input.read(data, 0, data.length)) >= 0) {
                if (!isCancelled()) {
                    // writing data to file
                    output.write(data, 0, bytes);
                    output.flush();

                    // The percentage is computed in long arithmetic, so large files do not
                    // overflow: 2048 of 8192 bytes gives 25.
                    total += bytes;

                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress((int) (total * 100 / fileLength));
                } else {
                    // Cancellation is checked before each chunk is written, and the loop stops at
                    // the first chunk read after a cancel.
                    result.status = ResultStatus.CANCEL;
                    result.message = activity.getString(StringResourceIds.about_version_app_alert);
                    break;
                }
            }

            if (!(result.status == ResultStatus.CANCEL)) {
                result.success = true;
                result.message = directory.getAbsolutePath() + "/" + fileName;
            }
        } catch (Exception e) {
            // a failed download leaves the result unsuccessful
        } finally {
            // Closing can throw IOException, which escapes this method because only the try body
            // is caught.
            if (output != null) output.close();
            if (input != null) input.close();
        }
        return result;
    }

    /**
     * Appending the separator stops a sibling such as /dl2/x from matching the base /dl.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    public File getDownloadDirectory() {
        String path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DOWNLOADS + File.separator + activity.getResources().getString(StringResourceIds.APK_FOLDER);
        final File directory = new File(path);
        // mkdir creates only the last path component, and nothing is created when external storage
        // is not mounted; the directory is returned either way.
        if (CollectionUtils.isExternalStorageMounted()) {
            if (!directory.exists()) {
                directory.mkdir();
            }
        }
        return directory;
    }
}
