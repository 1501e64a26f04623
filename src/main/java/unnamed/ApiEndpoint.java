/*
 * Lists the server operations, each with the path string that request builders put in the request
 * body (ApiRequest.createRequest, BaseProtocol.buildRequest, AppDownloadRequest.createRequest).
 * Request classes pick their constant by overriding getEndpoint or resolveEndpoint. The URL itself
 * does not change with the constant.
 */
package unnamed;

public enum ApiEndpoint implements Endpoint {
	GET_ADDRESS("GetAddress"),
	DRIVER_SYNC("DriverSync"),
	DRIVER_SYNC_V4("DriverSyncV4"),
	DOWNLOAD_APP("DownloadApp/do"),
	DOWNLOAD_APP_V2("DownloadAppV2/do"),
	RESTRICT_PROCESS("RestrictProcess"),
	GET_ADVERTISE("GetAdvertise"),
	DRIVER_REGISTER("DriverRegister"),
	GET_REGISTER_BY_IMEI("GetRegisterByIMEI"),
	CHANGE_DRIVER_PASS("ChangeDriverPass"),
	LOAD_APP("LoadApp"),
	REGISTER_BLUETOOTH("RegisterBluetooth"),
	DRIVER_TRIP("DriverTrip"),
	DRIVER_TRIP_V2("DriverTripV2"),
	DRIVER_TRIP_V3("DriverTripV3"),
	DRIVER_TRIP_SUMMARY("DriverTripSummary"),
	GET_ARTICLE("GetArticle"),
	COUNT_ARTICLE("CountArticle"),
	GET_HELPER("GetHelper"),	
	DRIVER_FEEDBACKS("DriverFeedback2"),
	GET_DRIVER_SURVEY("GetDriverSurvey"),
	SEND_DRIVER_SURVEY("SendDriverSurvey"),
	GET_ALL_DRIVER_SURVEYS("GetAllDriverSurvey"),
	GET_DRIVER_SURVEY_BY_ID("GetDriverSurveyById"),
	ADD_RETURN_TRIP("AddReturnTrip"),
	REMOVE_RETURN_TRIP("RemoveReturnTrip"),
	DRIVER_DONE("DriverDone"),
	LOCATION_INFO("LocationInfo"),
	GET_WALLET_HISTORY("GetWalletHistory"),
	GET_BLACKBOX_DATA("GetBlackBoxData"),
	GET_DRIVER_LOCK_AUTO_HISTORIES("GetDriverLockAutoHistories"),
	GET_DRIVER_VIOLATION_DETAIL("GetDriverViolationDetail"),
	GET_DRIVER_VIOLATION_SUMMARY("GetDriverViolationSummary"),
	CALC_PRICE_NEW("CalcPriceNew"),
	MISS_FINISH_TRIP_COUNT("MissFinishTripCount"),
	DRIVER_IN_LOT("DriverInLot"),
	GET_LOCATION_PACKAGE("GetLocationPackage"),
;	
	/**
	 * Sent exactly as written as the request body; some paths carry a "/do" suffix.
	 */
	private String path;
	ApiEndpoint(String path){
		this.path = path;
	}
	
	/**
	 * The method is final, so no constant body can change the path it returns.
	 */
	@Override
	public final String getPath(){
		return path;
	}
}
