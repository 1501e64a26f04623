/*
 * FTP callback for single-stream uploads. onReady does nothing and returns true. onError and
 * onComplete both log the outcome and then close the stream given at construction, so the stream
 * is closed however the upload ends.
 */
package com.peltafen.sdriver.main.common;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ErrorLogger;
import unnamed.FtpCallback;
import org.apache.commons.net.ftp.FTPClient;
import unnamed.FtpConfig;

class StreamCloseCallback implements FtpCallback {
	
	final LogUploadThread owner;
	final InputStream stream;
	
	StreamCloseCallback(LogUploadThread owner, InputStream stream) {
		this.owner = owner;
		this.stream = stream;
	}

	@Override
	public boolean onReady(FTPClient client, FtpConfig config) {
		return true;
	}

	@Override
	public void onError(Object o) {
		ErrorLogger.log("SendFileViewFTP : Send file error: " + o.toString());
		try {
			// The null check lets this callback be built without a stream.
			if (stream != null) {
				stream.close();
			}
		}
		catch (IOException e) {
			// closing failures are ignored
		}
	}

	@Override
	public void onComplete(Object o) {
		ErrorLogger.log("SendFileViewFTP : Send file successfull: " + o.toString());
		try {
			if (stream != null) {
				stream.close();
			}
		}
		catch (IOException e) {
			// closing failures are ignored
		}
	}
	
	

}
