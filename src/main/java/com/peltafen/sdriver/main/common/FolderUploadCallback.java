/*
 * FTP callback that, once the client is ready, walks the log folder on external storage and
 * uploads every file in each of its subfolders. For each subfolder it has the FtpUploadTask ensure
 * a matching remote directory. It then stores each file under a name joined by underscores from
 * the user's display name, the trip code and the file name. A successful upload is reported
 * through onComplete and the local file is deleted, while a failed one goes to onError.
 */
package com.peltafen.sdriver.main.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import unnamed.ErrorLogger;
import unnamed.FtpCallback;
import org.apache.commons.net.ftp.FTPClient;
import unnamed.FtpConfig;
import unnamed.FtpUploadTask;
import unnamed.StringResourceIds;

class FolderUploadCallback implements FtpCallback {

	final LogUploadThread owner;
	final FtpUploadTask uploader;
	
	FolderUploadCallback(LogUploadThread owner, FtpUploadTask task) {
		this.owner = owner;
		this.uploader = task;
	}

	@Override
	public boolean onReady(FTPClient client, FtpConfig config) {
		String dirName = "";
		try{
			
			dirName = Environment.getExternalStorageDirectory().toString() +"/"+ owner.activity.getString(StringResourceIds.Log_FOLDER);
			File folder = new File(dirName);
			for (File folderChild : folder.listFiles()) {
				ErrorLogger.log("folderChild = "+folderChild.getName());
				if (folderChild.isDirectory()){
					String businessName = "/"+ owner.activity.getString(StringResourceIds.Log_FOLDER) +"/"+ folderChild.getName();
					
					uploader.ensureDirectory(businessName);
					
					for (File file : folderChild.listFiles()) {
						// The per-file try means a failing file is only logged, and the loop moves
						// on to the next one.
						try{
							// Only regular files are uploaded; nested directories are skipped, not
							// recursed into.
							if(!file.isFile())continue;
							
							String vehicleNumber = owner.activity.getUserProfile().displayName;
							String netCode = owner.activity.getUserProfile().trip.code;
							
							boolean sentSuccess;
							String folderName = file.getName();
							InputStream stream;		
							stream =  new FileInputStream(file);
							sentSuccess =  client.storeFile(vehicleNumber + "_"+netCode +"_"+ folderName, stream);
							stream.close();
							
							ErrorLogger.log("SendFileViewFTP : Send file: " + file.getName() + "; trạng thái: " + sentSuccess);
							if(sentSuccess){
								onComplete(file.getName());
								// When the uploaded file is the logger's own log file, its content
								// is cleared before the file is deleted.
								if(file.getName().equalsIgnoreCase(ErrorLogger.logFileName))
									ErrorLogger.clearLogFile();
								if(!file.delete()){
									ErrorLogger.log("folderChild file.getPath()= "+file.getPath());
								}
							}else{
								onError(file.getName());
							}
						}catch (Exception e) {
							ErrorLogger.log("Exception: "+ e.getMessage());
						}
												
					}
				}
				
			}
		}catch (Exception e) {
			ErrorLogger.log(e.getMessage());
		}
		
		// Returns true whether or not any file was sent.
		return true;
	}

	@Override
	public void onError(Object o) {
		ErrorLogger.log("SendFileViewFTP : Send file error: " + o.toString());
	}

	@Override
	public void onComplete(Object o) {
		ErrorLogger.log("SendFileViewFTP : Send file successfull: " + o.toString());
	}	

}
