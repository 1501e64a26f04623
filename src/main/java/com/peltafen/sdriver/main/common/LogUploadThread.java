/*
 * Background thread that gathers diagnostic data from the running app and uploads it over FTP. The
 * constructor unwraps the WrapperData carried by the Packet2. run then either uploads the whole
 * log folder (LOGFILE) or builds the one dump chosen by request.item. Each writer sets
 * config.target.fileName, renders its content into memory and passes a byte stream to
 * uploadStream. That method starts an FtpUploadTask only when the network is available, and the
 * StreamCloseCallback closes the stream when the task ends. When the network is down, nothing is
 * uploaded and nothing is reported.
 */
package com.peltafen.sdriver.main.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import com.peltafen.sdriver.main.MainActivity;
import com.peltafen.sdriver.main.StatusManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.AppPrefs;
import unnamed.CollectionUtils;
import unnamed.Branch;
import unnamed.CommandDao;
import unnamed.ConfigValue;
import unnamed.ErrorLogger;
import unnamed.FtpConfig;
import unnamed.FtpUploadTask;
import unnamed.MobileOperationCommand;
import unnamed.Packet2;
import unnamed.PreferenceStore;
import unnamed.RemoteFile;
import unnamed.SeatCategory;
import unnamed.ServiceOptions;
import unnamed.StringResourceIds;
import unnamed.TripSession;
import unnamed.UiUtils;
import unnamed.UploadType;
import unnamed.VehicleTypeDao;
import unnamed.VersionDataDao;
import unnamed.WrapperData;

public class LogUploadThread extends Thread {

	/**
	 * Package-visible so FolderUploadCallback can read the user profile and string resources
	 * through the activity.
	 */
	MainActivity activity;

	private WrapperData request;

	public LogUploadThread(MainActivity activity, Packet2 data) {
		this.activity = activity;
		// Casts without a check, so a Packet2 whose data is not a WrapperData throws a
		// ClassCastException here, in the constructing thread, before the thread starts.
		request = (WrapperData)data.getData();
	}

	@Override
	public void run() {
		// Any exception from the steps below, such as one raised while reading the user profile,
		// is caught at the end and stops the thread silently.
		try {
			// LOGFILE goes through uploadLogs, which uses the stored FTP config as it is, without
			// the branch and target that are set below.
			if (request.item == UploadType.LOGFILE) {
				uploadLogs();
			}
			else {

				// For the other types, the stored config gets a branch built from the user profile
				// and a target folder under the log folder, named by the current day as formatted
				// by ErrorLogger.dayFormat.
				FtpConfig config = PreferenceStore.getFtpConfig();
				config.branch = new Branch();
				config.branch.name = activity.getUserProfile().displayName;
				config.branch.code = activity.getUserProfile().trip.code;
				
				
				String dirName = ErrorLogger.dayFormat.format(System.currentTimeMillis());

				config.target = new RemoteFile();
				config.target.folder = activity.getString(StringResourceIds.Log_FOLDER) + "/" + dirName;
				
				// Types not listed here fall through, and nothing is uploaded.
				switch (request.item) {
					case SHOT_SCREEN:
						writeScreenshot(config);
						break;	
					case VESION_DATA:
						writeVersionData(config);
						break;
					case VEHICLE_TYPE:
						writeVehicleTypes(config);
						break;
					case COMMAND:
						writeCommandTable(config);
						break;
					case TRIP_INFO:
						writeTripInfo(config);
						break;	
					case SETTING:
						writeSettingTable(config);
						break;					
					case CURRENT_APP:
						writeAppList(config);
						break;		
						
				}
			}
		}
		catch (Exception ex) {
			// IGNORE IT
		}
		
	}

	private void uploadLogs() {		
		// Flushed before the folder is read, so buffered entries are included in the upload.
		ErrorLogger.flush();		

		boolean isConnected =  activity.isNetworkAvailable();		
		if(isConnected){
			FtpConfig config = PreferenceStore.getFtpConfig();
			FtpUploadTask task = new FtpUploadTask(config);
			// The callback holds the task itself so that it can create remote directories from
			// inside onReady.
			task.listener = new FolderUploadCallback(this, task);		
			task.start();		
		}
		
	}
	
	private void writeAppList(FtpConfig config) {
		// Only a label is passed; FtpConfig builds the final file name from it.
		config.target.fileName = config.buildFileName("CurrentApp");
		PackageManager pm = activity.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		StringBuilder builder = new StringBuilder();
		for (ApplicationInfo pi: packages){
			builder.append(pi.packageName);
			builder.append("\n");
		}
		// Writes one package name per line and sends the text encoded as UTF-8.
		uploadStream(new ByteArrayInputStream(builder.toString().getBytes(Charset.forName("UTF8"))), config);	
	}

	private void writeCommandTable(FtpConfig config) {
		config.target.fileName = config.buildFileName("CommandTable");
		List<MobileOperationCommand> commands = CommandDao.getAll(activity);
		StringBuilder builder = new StringBuilder();
		// Fields are separated by # and rows by a newline, the layout shared by every table dump
		// in this class.
		builder.append("commandID").append("#")
		.append("commandName").append("#")
		.append("orders").append("#")
		.append("sourcegroup").append("\n");
		for (MobileOperationCommand item : commands) {
			builder.append(item.id).append("#")
			.append(item.token).append("#")
			.append(item.errorCode).append("#")
			.append(item.status).append("#")
			.append(item.status).append("\n");
		}
		uploadStream(new ByteArrayInputStream(builder.toString().getBytes(Charset.forName("UTF8"))), config);	
	}
	// vehicleTypeID#Name
	private void writeVehicleTypes(FtpConfig config) {
		config.target.fileName = config.buildFileName("VehicleType");
		List<SeatCategory> vehicleTypes = VehicleTypeDao.getAllVehicleTypes(activity);
		StringBuilder builder = new StringBuilder();
		builder.append("vehicleTypeID").append("#")
		.append("Name").append("\n");
		// Each row writes the category's seats value and its label.
		for (SeatCategory item : vehicleTypes) {
			builder.append(item.seats).append("#")
			.append(item.getLabel()).append("\n");
		}
		uploadStream(new ByteArrayInputStream(builder.toString().getBytes(Charset.forName("UTF8"))), config);	
	}
	private void writeScreenshot(FtpConfig config) {
		if (activity.getCurrentFragment() != null) {
			View view = activity.getCurrentFragment().getView();
			if (view != null) {
				// Enabling the drawing cache lets getDrawingCache return a bitmap of what the view
				// currently shows.
				view.setDrawingCacheEnabled(true);
				Bitmap scr = view.getDrawingCache();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Compressed as JPEG at quality 40, and the file name is given a .JPG suffix to
				// match.
				scr.compress(Bitmap.CompressFormat.JPEG, 40, bos);			
				config.target.fileName = config.buildFileNameWithSuffix("ShotScreen", ".JPG");
				uploadStream(new ByteArrayInputStream(bos.toByteArray()), config);
			}
		}

	}

	private void writeVersionData(FtpConfig config) {
		config.target.fileName = config.buildFileName("VersionData");
		ServiceOptions lm = VersionDataDao.getVersionData(activity);
		StringBuilder builder = new StringBuilder();
		builder.append("command").append("#")
		.append("vehicleType").append("#")
		.append("setting").append("#")
		.append("landmard").append("\n");

		// One data row with four ServiceOptions fields follows the header.
		builder.append(lm.bookingType).append("#")
		.append(lm.feeType).append("#")
		.append(lm.paymentType).append("#")
		.append(lm.serviceType).append("\n");	
		uploadStream(new ByteArrayInputStream(builder.toString().getBytes(Charset.forName("UTF8"))), config);	
	}

	private void writeTripInfo(FtpConfig config) {
		StringBuilder builder = new StringBuilder();

		TripSession trip = activity.getCurrentTrip();
		config.target.fileName = config.buildFileName("BookInfo");

		// With no current trip, a fixed message plus library and app version lines are written in
		// place of the trip dump.
		if (trip == null) {
			builder.append("Hiện tại không có khách");
			builder.append("\nVersion LIBS VERSION_CODE: 17; VERSION_NAME: 2.1.7");
			builder.append("\nVersion APP VERSION_CODE: " + UiUtils.getAppVersionCode(activity) + "; VERSION_NAME: " + UiUtils.getAppVersionName(activity));
			
		} else {
			// Replaces the builder, so the trip dump starts the text.
			builder =  new StringBuilder(CollectionUtils.dumpObject(trip));
		}

		// In both cases the user profile, its trip and a line of StatusManager states are then
		// appended.
		builder.append("\n");
		builder.append(CollectionUtils.dumpObject(activity.getUserProfile()));
		builder.append("\n");
		builder.append(CollectionUtils.dumpObject(activity.getUserProfile().trip));

		builder.append("\n");
		builder.append("trạng thái: ")
		.append("NetConnectionStatus =" + StatusManager.getNetworkState())
		.append("#AlertStatus =" + StatusManager.getFarVehicleState())
		.append("#BlackBoxConnectionStatus =" + StatusManager.getBlackboxState())
		.append("#BlackBoxGuest =" + StatusManager.getPendingGuestStatus())
		.append("#BlackBoxLocalGuest =" + StatusManager.getGuestState())
		.append("#GpsConnectionStatus =" + StatusManager.getVehicleState());
		
		uploadStream(new ByteArrayInputStream(builder.toString().getBytes(Charset.forName("UTF8"))), config);
	}

	private void writeSettingTable(FtpConfig config) {
		config.target.fileName = config.buildFileName("SettingTable");
		// Copies the config map's values into a list before iterating over them.
		List<ConfigValue> values = new ArrayList<ConfigValue>(AppConfig.getItems().values());
		StringBuilder builder = new StringBuilder();
		builder.append("key").append("#")
		.append("value").append("#")
		.append("dataType").append("\n");
		for (ConfigValue item : values) {
			builder.append(item.key).append("#")
			.append(item.value).append("#")
			.append(item.dataType).append("\n");
		}
		//In ShareCache:
		builder.append("ShareCache").append("--------------------------------------------------------");
		
		// After the config table, every app preference entry is appended as key = value, with the
		// value rendered by ErrorLogger.objectToString.
		Map<String, ?> keys = AppPrefs.getPrefs().getAll();
		   
		for(Map.Entry<String, ?> entry : keys.entrySet()){
		    System.out.println(entry.getKey() + "/" + entry.getValue());
		    builder.append(entry.getKey()).append(" = ").append(ErrorLogger.objectToString(entry.getValue())).append("\n");
		}
		
		uploadStream(new ByteArrayInputStream(builder.toString().getBytes(Charset.forName("UTF8"))), config);	
	}

	private void uploadStream(InputStream stream, FtpConfig config) {
		// When offline, the stream is dropped without being sent and without any log entry.
		boolean isConnected =  activity.isNetworkAvailable();
		if(isConnected){
			// StreamCloseCallback closes this in-memory stream when the upload completes or fails.
			FtpUploadTask task = new FtpUploadTask(stream, config, new StreamCloseCallback(this, stream));
			task.start();	
		}
	}

}
