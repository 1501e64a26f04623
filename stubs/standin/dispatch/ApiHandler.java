/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import com.google.android.gms.maps.model.LatLng;
import com.peltafen.android.serializer.model.ByteStream;
import com.peltafen.module.advert.sync.AdvertResponse;
import com.peltafen.sdriver.article.ArticleListRequest;
import com.peltafen.sdriver.article.ArticleListResponse;
import com.peltafen.sdriver.history.TripStatistic;
import com.peltafen.module.advert.sync.IndexPair;
import com.peltafen.protocol.http.loadapp.LoadAppRequest;
import com.peltafen.protocol.http.loadapp.LoadAppResponse;
import com.peltafen.sdriver.article.ArticleItem;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothRequest;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothResponse;
import com.peltafen.sdriver.login.restrictapp.PackageCheckRequest;
import com.peltafen.sdriver.login.restrictapp.PackageCheckResponse;
import com.peltafen.sdriver.setting.restrictapp.AppItem;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import standin.directions.DirectionsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AddressRecord;
import unnamed.AllSurveysResponse;
import unnamed.ApiEndpoint;
import unnamed.CalcPriceResponse;
import unnamed.ChangePassRequest;
import unnamed.ChangePassResult;
import unnamed.CollectionUtils;
import unnamed.CompanyInfo;
import unnamed.CountArticleParams;
import unnamed.CountArticleResponse;
import unnamed.CryptoUtils;
import unnamed.DirectionOptions;
import unnamed.DriverFeedbackPayload;
import unnamed.DriverSurveyResponse2;
import unnamed.DriverRegisterBody;
import unnamed.DriverRegisterResponse;
import unnamed.FeedbackRecord;
import unnamed.HelperItem;
import unnamed.HelperListResponse;
import unnamed.LockAutoHistoryRequest;
import unnamed.LockAutoHistoryResponse;
import unnamed.LockHistoryItem;
import unnamed.PolylineUtils;
import unnamed.Quotation;
import unnamed.RegisterByImeiBody;
import unnamed.RegisterByImeiResponse;
import unnamed.RestrictAppRequest;
import unnamed.RestrictAppResponse;
import unnamed.SendSurveyResponse;
import unnamed.SerializerHelper;
import unnamed.SurveyOption;
import unnamed.SurveyQuery;
import unnamed.SyncRequest;
import unnamed.SyncResponse;
import unnamed.TripRecord;
import unnamed.TripSummaryRequestBody;
import unnamed.TripSummaryResponse;
import unnamed.TripV3Params;
import unnamed.TripV3Response;
import unnamed.UserProfile;
import unnamed.ViolationDetail;
import unnamed.ViolationDetailRequest;
import unnamed.ViolationDetailResponse;
import unnamed.ViolationSummaryItem;
import unnamed.ViolationSummaryRequest;
import unnamed.ViolationSummaryResponse;
import unnamed.WalletHistoryRequest;
import unnamed.WalletHistoryResponse;

/**
 * Answers the app's HTTP API calls, POST /api/&lt;endpoint path&gt;, from the server state
 * (decision D3): the request's "Param" (form body, query string or header) is the serialized
 * request in Base64, the answer is HTTP 200 with the serialized response in Base64. An endpoint
 * without a case answers 404.
 */
class ApiHandler implements HttpHandler {
	static final String PARAM = "Param";

	private final DispatchServer server;
	private final DispatchState state;

	ApiHandler(DispatchServer server, DispatchState state) {
		this.server = server;
		this.state = state;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			server.httpHosts.add(exchange.getRequestHeaders().getFirst("Host"));
			String path = exchange.getRequestURI().getPath().substring("/api/".length());
			byte[] request = CryptoUtils.decrypt(param(exchange));
			if (request.length == 0) {
				server.log("HTTP " + path + " not answered: no Param");
				exchange.sendResponseHeaders(400, -1);
				return;
			}
			Object answer = answer(endpoint(path), request);
			if (answer == null) {
				server.log("HTTP " + path + " not answered: the stand-in does not serve it");
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] text = CryptoUtils.encrypt(SerializerHelper.serialize(answer)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, text.length);
			try (OutputStream output = exchange.getResponseBody()) {
				output.write(text);
			}
		} catch (RuntimeException e) {
			server.log("HTTP " + exchange.getRequestURI() + " failed: " + e);
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static ApiEndpoint endpoint(String path) {
		for (ApiEndpoint endpoint : ApiEndpoint.values()) {
			if (endpoint.getPath().equals(path)) {
				return endpoint;
			}
		}
		return null;
	}

	/**
	 * The answer to one call, or null for an endpoint the stand-in does not serve.
	 */
	private Object answer(ApiEndpoint endpoint, byte[] request) {
		if (endpoint == null) {
			return null;
		}
		switch (endpoint) {
			case DRIVER_REGISTER:
				return register(SerializerHelper.deserializeInto(new DriverRegisterBody(null), request));
			case GET_REGISTER_BY_IMEI:
				return registerByImei(SerializerHelper.deserializeInto(new RegisterByImeiBody(null), request));
			case DRIVER_SYNC:
				return sync(SerializerHelper.deserializeInto(new SyncRequest(), request));
			case GET_ADVERTISE:
				return adverts(SerializerHelper.deserializeInto(new IndexPair(0, 0), request));
			case GET_LOCATION_PACKAGE:
				return locationPackage(SerializerHelper.deserializeInto(new PackageCheckRequest(), request));
			case LOCATION_INFO:
				ByteStream point = ByteStream.wrap(request);
				return locationInfo(new LatLng(point.readFloat(), point.readFloat()));
			case CALC_PRICE_NEW:
				return price(SerializerHelper.deserializeInto(new DirectionOptions(), request));
			case DRIVER_TRIP_SUMMARY:
				return tripSummary(SerializerHelper.deserializeInto(new TripSummaryRequestBody(null, 0), request));
			case DRIVER_TRIP_V2:
			case DRIVER_TRIP_V3:
				return tripPage(SerializerHelper.deserializeInto(new TripV3Params(null, null, 0), request));
			case GET_ARTICLE:
				return articles(SerializerHelper.deserializeInto(new ArticleListRequest(0, 0, null), request));
			case COUNT_ARTICLE:
				return articleCount(SerializerHelper.deserializeInto(new CountArticleParams(), request));
			case LOAD_APP:
				return loadApp(SerializerHelper.deserializeInto(new LoadAppRequest(), request));
			case GET_HELPER:
				return helpers(SerializerHelper.deserializeInto(new HelperItem(null, 0, 0, null), request));
			case DRIVER_FEEDBACKS:
				return feedback(SerializerHelper.deserializeInto(new FeedbackRecord(), request));
			case CHANGE_DRIVER_PASS:
				return changePassword(SerializerHelper.deserializeInto(new ChangePassRequest(null), request));
			case GET_WALLET_HISTORY:
				return wallet(SerializerHelper.deserializeInto(new WalletHistoryRequest(null, 0, null), request));
			case GET_ALL_DRIVER_SURVEYS:
				return surveys(SerializerHelper.deserializeInto(new SurveyQuery(null, null, 0), request));
			case GET_DRIVER_SURVEY_BY_ID:
				return survey(SerializerHelper.deserializeInto(new SurveyOption(null, 0), request));
			case SEND_DRIVER_SURVEY:
				return surveyAnswers(SerializerHelper.deserializeInto(new SurveyAnswers(), request));
			case REGISTER_BLUETOOTH:
				return registerMeter(request);
			case RESTRICT_PROCESS:
				return restrictedApps(SerializerHelper.deserializeInto(new RestrictAppRequest(null), request));
			case GET_DRIVER_LOCK_AUTO_HISTORIES:
				return locks(SerializerHelper.deserializeInto(new LockAutoHistoryRequest(null, 0), request));
			case GET_DRIVER_VIOLATION_SUMMARY:
				return violationSummary(SerializerHelper.deserializeInto(new ViolationSummaryRequest(null, 0), request));
			case GET_DRIVER_VIOLATION_DETAIL:
				return violationPage(SerializerHelper.deserializeInto(new ViolationDetailRequest(null, 0), request));
			default:
				return null;
		}
	}

	/**
	 * A right key registers the device with the key's company and the answer repeats the device
	 * as registered; a wrong key answers registered=false, which the app shows as refused.
	 */
	private DriverRegisterResponse register(DriverRegisterBody body) {
		DriverRegisterResponse answer = new DriverRegisterResponse(null);
		DispatchState.Company company = state.companyByKey(body.token);
		if (company != null) {
			DispatchState.Device device = new DispatchState.Device();
			device.deviceId = body.deviceId;
			device.company = company;
			device.model = body.model;
			device.manufacturer = body.manufacturer;
			device.osVersion = body.osVersion;
			device.operator = body.operator;
			state.devices.put(body.deviceId, device);
			answer.registered = true;
			answer.deviceId = device.deviceId;
			answer.model = device.model;
			answer.manufacturer = device.manufacturer;
			answer.osVersion = leadingNumber(device.osVersion);
			answer.operator = device.operator;
		}
		server.log("HTTP DriverRegister key=" + body.token + " device=" + body.deviceId
				+ " -> registered=" + answer.registered + (company != null ? " company=" + company.name : ""));
		return answer;
	}

	/**
	 * A device registered before gets its company back: its name, phone, the registration key
	 * (token) and id (version).
	 */
	private RegisterByImeiResponse registerByImei(RegisterByImeiBody body) {
		RegisterByImeiResponse answer = new RegisterByImeiResponse(null);
		DispatchState.Device device = body.imei == null ? null : state.devices.get(body.imei);
		if (device != null) {
			answer.found = true;
			answer.driverName = device.company.name;
			answer.driverPhone = device.company.phone;
			answer.plateNumber = "";
			answer.version = device.company.id;
			answer.token = device.company.key;
		}
		server.log("HTTP GetRegisterByIMEI device=" + body.imei + " -> found=" + answer.found);
		return answer;
	}

	/**
	 * Each section whose version is newer than the one the app has is sent whole, the others
	 * empty; every section's version is sent.
	 */
	private SyncResponse sync(SyncRequest request) {
		DispatchState.SyncData data = state.sync;
		SyncResponse answer = new SyncResponse();
		answer.bookingType = data.commands.version;
		answer.commands = newer(data.commands, request.bookingType);
		answer.serviceType = data.landmarks.version;
		answer.landmarks = newer(data.landmarks, request.serviceType);
		answer.feeType = data.vehicleTypes.version;
		answer.vehicleTypes = newer(data.vehicleTypes, request.feeType);
		answer.paymentType = data.settings.version;
		answer.settings = newer(data.settings, request.paymentType);
		answer.serviceOption = data.acronyms.version;
		answer.acronyms = newer(data.acronyms, request.serviceOption);
		answer.tripType = data.quotations.version;
		answer.quotations = newer(data.quotations, request.tripType);
		answer.channel = data.additionalFeeTypes.version;
		answer.additionalFeeTypes = newer(data.additionalFeeTypes, request.channel);
		answer.serverVersion = data.serverVersion;
		server.log("HTTP DriverSync user=" + request.sessionKey + " -> " + answer.commands.size() + " commands, "
				+ answer.landmarks.size() + " landmarks, " + answer.vehicleTypes.size() + " vehicle types, "
				+ answer.settings.size() + " settings, " + answer.acronyms.size() + " acronyms, "
				+ answer.quotations.size() + " quotations, " + answer.additionalFeeTypes.size() + " fee types");
		return answer;
	}

	/**
	 * One page (numbered from 1) of the items, size to a page; past the end, an empty page.
	 */
	private static <T> List<T> page(List<T> items, int page, int size) {
		int from = Math.min(Math.max(page - 1, 0) * size, items.size());
		return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
	}

	private static <T> List<T> newer(DispatchState.Section<T> section, int appVersion) {
		return appVersion < section.version ? section.items : new ArrayList<T>();
	}

	private AdvertResponse adverts(IndexPair request) {
		AdvertResponse answer = new AdvertResponse();
		answer.adverts = state.sync.adverts;
		server.log("HTTP GetAdvertise account=" + request.priority + " -> " + answer.adverts.size() + " adverts");
		return answer;
	}

	/**
	 * Keeps the mock-location apps a device reports; the answer counts those kept for it.
	 */
	private PackageCheckResponse locationPackage(PackageCheckRequest request) {
		PackageCheckResponse answer = new PackageCheckResponse();
		DispatchState.Device device = request.deviceId == null ? null : state.devices.get(request.deviceId);
		if (device != null && request.packageNames != null) {
			for (String name : request.packageNames) {
				if (!device.mockLocationApps.contains(name)) {
					device.mockLocationApps.add(name);
				}
			}
			answer.validCode = device.mockLocationApps.size();
		}
		server.log("HTTP GetLocationPackage device=" + request.deviceId + " plate=" + request.vehiclePlate
				+ " apps=" + request.packageNames + " -> " + answer.validCode);
		return answer;
	}

	/**
	 * GetArticle: one page (from 1) of the company's news, 15 to a page.
	 */
	private ArticleListResponse articles(ArticleListRequest request) {
		ArticleListResponse answer = new ArticleListResponse();
		answer.articles = page(state.sync.articles, request.page, 15);
		server.log("HTTP GetArticle page " + request.page + " driver=" + request.email + " -> " + answer.articles.size() + " articles");
		return answer;
	}

	/** The company's articles newer than the time, in seconds. */
	private int newArticles(long since) {
		int count = 0;
		for (ArticleItem article : state.sync.articles) {
			if (article.timestamp > since) {
				count++;
			}
		}
		return count;
	}

	/**
	 * CountArticle: how many articles are newer than the driver's last read (the request's time).
	 */
	private CountArticleResponse articleCount(CountArticleParams request) {
		try {
			state.articleCountHold.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		CountArticleResponse answer = new CountArticleResponse();
		answer.count = newArticles(request.timestamp);
		answer.lastUpdated = state.sync.articles.isEmpty() ? 0 : state.sync.articles.get(0).timestamp;
		state.articleCounts.add(answer.count);
		server.log("HTTP CountArticle driver=" + request.token + " since " + request.timestamp + " -> " + answer.count);
		return answer;
	}

	/**
	 * LoadApp: the driver's report (traffic in the two float fields) is kept; the status is the
	 * number of articles newer than its time, which the app takes as the new-article count.
	 */
	private LoadAppResponse loadApp(LoadAppRequest request) {
		state.loadAppReports.add(request);
		LoadAppResponse answer = new LoadAppResponse();
		answer.status = newArticles(request.timestamp);
		answer.timestamp = System.currentTimeMillis() / 1000L;
		server.log("HTTP LoadApp driver=" + request.sessionId + " traffic " + request.latitude + "/" + request.longitude
				+ " since " + request.timestamp + " -> " + answer.status);
		return answer;
	}

	/**
	 * GetHelper: the help topics, all on one page.
	 */
	private HelperListResponse helpers(HelperItem request) {
		HelperListResponse answer = new HelperListResponse(null);
		answer.helpers = state.sync.helpers;
		server.log("HTTP GetHelper driver=" + request.name + " -> " + answer.helpers.size() + " topics");
		return answer;
	}

	/**
	 * DriverFeedback2: kept when it has a title and a text.
	 */
	private DriverFeedbackPayload feedback(FeedbackRecord record) {
		DriverFeedbackPayload answer = new DriverFeedbackPayload(null);
		answer.accepted = record.subtitle != null && !record.subtitle.isEmpty() && record.note != null && !record.note.isEmpty();
		if (answer.accepted) {
			state.feedback.add(record);
		}
		server.log("HTTP DriverFeedback2 driver=" + record.title + " \"" + record.subtitle + "\" -> accepted=" + answer.accepted);
		return answer;
	}

	/**
	 * RegisterBluetooth: the driver's meter (name, address and the PIN from its name) is kept and
	 * the answer's status is 1.
	 */
	private RegisterBluetoothResponse registerMeter(byte[] request) {
		UserProfile sender = new UserProfile();
		sender.trip = new CompanyInfo();
		RegisterBluetoothRequest meter = SerializerHelper.deserializeInto(new RegisterBluetoothRequest(sender), request);
		state.meters.add(meter);
		server.log("HTTP RegisterBluetooth driver=" + meter.label + " " + meter.deviceName + " " + meter.deviceAddress
				+ " pin=" + meter.devicePin);
		RegisterBluetoothResponse answer = new RegisterBluetoothResponse();
		answer.status = 1;
		return answer;
	}

	/**
	 * ChangeDriverPass: the app sends the driver's current password in newPassword and the new one
	 * in token (ChangePassTask); a right current password changes it, and the answer repeats the new
	 * one, else it is empty.
	 */
	private ChangePassResult changePassword(ChangePassRequest request) {
		DispatchState.Driver driver = state.driverByPhone(request.accountId);
		ChangePassResult answer = new ChangePassResult(null);
		answer.result = "";
		if (driver != null && driver.password.equals(request.newPassword) && request.token != null && !request.token.isEmpty()) {
			driver.password = request.token;
			answer.result = driver.password;
		}
		server.log("HTTP ChangeDriverPass driver=" + request.accountId + " -> " + (answer.result.isEmpty() ? "refused" : "changed"));
		return answer;
	}

	/**
	 * GetWalletHistory: the driver's balance and one page (from 1) of its transactions.
	 */
	private WalletHistoryResponse wallet(WalletHistoryRequest request) {
		DispatchState.Driver driver = state.driverByPhone(request.accountId);
		WalletHistoryResponse answer = new WalletHistoryResponse();
		answer.records = new ArrayList<>();
		if (driver != null && driver.wallet.records != null) {
			answer.balance = driver.wallet.balance;
			answer.records = page(driver.wallet.records, request.page, request.pageSize > 0 ? request.pageSize : 15);
		}
		server.log("HTTP GetWalletHistory page " + request.page + " driver=" + request.accountId + " -> " + answer.records.size() + " transactions");
		return answer;
	}

	/**
	 * GetAllDriverSurvey: the company's surveys.
	 */
	private AllSurveysResponse surveys(SurveyQuery request) {
		AllSurveysResponse answer = new AllSurveysResponse(null);
		answer.surveys = new ArrayList<>();
		for (DispatchState.Survey survey : state.sync.surveys) {
			answer.surveys.add(survey.entry);
		}
		server.log("HTTP GetAllDriverSurvey driver=" + request.key + " -> " + answer.surveys.size() + " surveys");
		return answer;
	}

	/**
	 * GetDriverSurveyById (the survey's rank in value): its questions.
	 */
	private DriverSurveyResponse2 survey(SurveyOption request) {
		DriverSurveyResponse2 answer = new DriverSurveyResponse2(null);
		answer.surveys = new ArrayList<>();
		for (DispatchState.Survey survey : state.sync.surveys) {
			if (survey.entry.rank == request.value) {
				answer.surveys.addAll(survey.questions);
			}
		}
		server.log("HTTP GetDriverSurveyById " + request.value + " driver=" + request.key + " -> " + answer.surveys.size() + " questions");
		return answer;
	}

	/**
	 * SendDriverSurvey: the answers are kept.
	 */
	private SendSurveyResponse surveyAnswers(SurveyAnswers answers) {
		state.surveyAnswers.add(answers);
		SendSurveyResponse answer = new SendSurveyResponse();
		answer.success = true;
		server.log("HTTP SendDriverSurvey " + answers.surveyId + " driver=" + answers.driverId + " -> "
				+ (answers.answers == null ? 0 : answers.answers.size()) + " answers kept");
		return answer;
	}

	/**
	 * RestrictProcess: of the apps the device has, those the company restricts (sync.json).
	 */
	private RestrictAppResponse restrictedApps(RestrictAppRequest request) {
		RestrictAppResponse answer = new RestrictAppResponse(null);
		answer.apps = new ArrayList<>();
		for (Map.Entry<String, String> restricted : state.sync.restrictedApps.entrySet()) {
			if (request.packageNames != null && request.packageNames.contains(restricted.getKey())) {
				AppItem app = new AppItem();
				app.packageName = restricted.getKey();
				app.label = restricted.getValue();
				answer.apps.add(app);
			}
		}
		server.log("HTTP RestrictProcess device=" + request.deviceId + " -> " + answer.apps.size() + " restricted apps");
		return answer;
	}

	/**
	 * LocationInfo (latitude and longitude as two floats): the known street address nearest to
	 * the point.
	 */
	private AddressRecord locationInfo(LatLng point) {
		AddressRecord nearest = state.nearestAddress(point);
		server.log("HTTP LocationInfo " + point + " -> " + (nearest == null ? "none" : nearest.toShortString()));
		return nearest;
	}

	/**
	 * CalcPriceNew: the route is the straight line from origin to destination, driven at 30 km/h,
	 * and its price the distance priced by the quotation of the car's vehicle type (in
	 * maxWaypoints). The answer's fields carry what the app reads from them: basePrice the
	 * distance in metres, surcharge the duration in seconds, priceVersion the price, currency the
	 * route as an encoded polyline.
	 */
	private CalcPriceResponse price(DirectionOptions request) {
		float distance = (float) CollectionUtils.distanceBetween(request.origin, request.destination);
		Quotation quotation = state.quotation(request.maxWaypoints);
		CalcPriceResponse answer = new CalcPriceResponse();
		answer.basePrice = Math.round(distance);
		answer.surcharge = DirectionsServer.drivingSeconds(distance);
		answer.priceVersion = quotation == null ? 0 : Math.round(quotation.calculateDistancePrice(distance));
		answer.currency = PolylineUtils.encode(Arrays.asList(request.origin, request.destination));
		server.log("HTTP CalcPriceNew " + answer.basePrice + " m -> " + answer.priceVersion);
		return answer;
	}

	/**
	 * The trips offered to the driver with that phone (the app's driver id) on the days from the
	 * start time's to the end time's (seconds; the app sends the start of an hour of each date),
	 * in the order they were offered.
	 */
	private List<Trip> tripsOf(String phone, long startTime, long endTime) {
		List<Trip> trips = new ArrayList<>();
		for (Trip trip : server.getTrips()) {
			DispatchState.Driver driver = state.driver(trip.user);
			if (driver != null && driver.phone.equals(phone) && inDays(trip.info.createdAt, startTime, endTime)) {
				trips.add(trip);
			}
		}
		return trips;
	}

	/**
	 * Whether a time (seconds) falls on the days from the start time's to the end time's.
	 */
	private static boolean inDays(long seconds, long startTime, long endTime) {
		return seconds >= startOfDay(startTime) && seconds < startOfDay(endTime) + TimeUnit.DAYS.toSeconds(1);
	}

	/**
	 * The start of the phone's day that holds a time; both in seconds of the server clock, which
	 * runs SERVER_CLOCK_OFFSET_MS ahead of the phone's. The app learns that offset to the whole
	 * second, so the hour start it sends may be a second early: the phone's time is taken to the
	 * nearest minute.
	 */
	private static long startOfDay(long seconds) {
		long offset = TimeUnit.MILLISECONDS.toSeconds(DispatchServer.SERVER_CLOCK_OFFSET_MS);
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(TimeUnit.MINUTES.toMillis(Math.round((seconds - offset) / 60.0)));
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return TimeUnit.MILLISECONDS.toSeconds(day.getTimeInMillis()) + offset;
	}

	/**
	 * DriverTripSummary: the driver's trips in the time range counted by how they ended, one
	 * statistic per state (ranked in the state's order).
	 */
	private TripSummaryResponse tripSummary(TripSummaryRequestBody request) {
		TripSummaryResponse answer = new TripSummaryResponse();
		answer.trips = new ArrayList<>();
		List<Trip> trips = tripsOf(request.driverId, request.startTime, request.endTime);
		for (Trip.Status status : Trip.Status.values()) {
			int count = 0;
			for (Trip trip : trips) {
				count += trip.status == status ? 1 : 0;
			}
			if (count > 0) {
				TripStatistic statistic = new TripStatistic();
				statistic.name = status.name().charAt(0) + status.name().substring(1).toLowerCase(Locale.ROOT);
				statistic.count = count;
				statistic.rank = status.ordinal();
				answer.trips.add(statistic);
			}
		}
		server.log("HTTP DriverTripSummary driver=" + request.driverId + " -> " + answer.trips.size() + " states");
		return answer;
	}

	/**
	 * DriverTripV2/V3: one page (count, from 1) of the driver's finished trips in the time
	 * range, 15 to a page; the money is what the app reported when it finished.
	 */
	private TripV3Response tripPage(TripV3Params request) {
		List<TripRecord> finished = new ArrayList<>();
		for (Trip trip : tripsOf(request.driverId, request.startTime, request.endTime)) {
			if (trip.status == Trip.Status.FINISHED) {
				TripRecord record = new TripRecord();
				record.timestamp = trip.info.createdAt;
				record.tripCode = trip.id;
				record.startAddress = trip.info.pickup == null ? "" : trip.info.pickup.address;
				record.endAddress = trip.info.dropoff == null ? "" : trip.info.dropoff.address;
				record.note = trip.info.tripNote == null ? "" : trip.info.tripNote;
				// DONE carries the price in duration and the waiting fee in distance (PassengerStopRequester;
				// its extra charges, RouteItem, have no no-argument constructor for the reader); the app
				// reads the record's seatCount as the total, distance as the trip's money, duration as
				// the waiting money and vehicleCode as a promotion (HistoryDetailDialogFragment)
				record.distance = trip.done == null ? 0 : Math.round(trip.done.duration);
				record.duration = trip.done == null ? 0 : Math.round(trip.done.distance);
				record.seatCount = record.distance + record.duration;
				record.vehicleCode = "";
				finished.add(record);
			}
		}
		TripV3Response answer = new TripV3Response();
		answer.trips = page(finished, request.count, 15);
		server.log("HTTP DriverTrip page " + request.count + " driver=" + request.driverId + " -> " + answer.trips.size() + " trips");
		return answer;
	}

	/**
	 * GetDriverLockAutoHistories: the driver's (by phone, the app's driver id) automatic locks that
	 * began on the days of the range.
	 */
	private LockAutoHistoryResponse locks(LockAutoHistoryRequest request) {
		DispatchState.Driver driver = state.driverByPhone(request.driverId);
		LockAutoHistoryResponse answer = new LockAutoHistoryResponse();
		answer.histories = new ArrayList<>();
		if (driver != null) {
			state.locked(driver);
			for (LockHistoryItem lock : driver.locks) {
				if (inDays(lock.startTime, request.fromTime, request.toTime)) {
					answer.histories.add(lock);
				}
			}
		}
		server.log("HTTP GetDriverLockAutoHistories driver=" + request.driverId + " -> " + answer.histories.size() + " locks");
		return answer;
	}

	/**
	 * The driver's violations on the days of the range, newest first.
	 */
	private List<ViolationDetail> violations(String phone, long fromTime, long toTime) {
		DispatchState.Driver driver = state.driverByPhone(phone);
		List<ViolationDetail> violations = new ArrayList<>();
		for (int i = driver == null ? -1 : driver.violations.size() - 1; i >= 0; i--) {
			if (inDays(driver.violations.get(i).time, fromTime, toTime)) {
				violations.add(driver.violations.get(i));
			}
		}
		return violations;
	}

	/**
	 * GetDriverViolationSummary: the range's violations counted by reason, each worth the rule's
	 * points; count is the driver's points since the last lock, total the points that lock.
	 */
	private ViolationSummaryResponse violationSummary(ViolationSummaryRequest request) {
		DispatchState.ViolationRule rule = state.accounts.violationRule;
		Map<String, ViolationSummaryItem> byReason = new LinkedHashMap<>();
		for (ViolationDetail violation : violations(request.driverId, request.fromTime, request.toTime)) {
			ViolationSummaryItem item = byReason.get(violation.reason);
			if (item == null) {
				item = new ViolationSummaryItem();
				item.reason = violation.reason;
				item.violationType = rule.type;
				item.points = rule.points;
				byReason.put(violation.reason, item);
			}
			item.count++;
		}
		DispatchState.Driver driver = state.driverByPhone(request.driverId);
		ViolationSummaryResponse answer = new ViolationSummaryResponse();
		answer.items = new ArrayList<>(byReason.values());
		answer.violationType = rule.type;
		answer.count = driver == null ? 0 : state.points(driver);
		answer.total = rule.maxPoints;
		server.log("HTTP GetDriverViolationSummary driver=" + request.driverId + " -> " + answer.items.size() + " reasons, "
				+ answer.count + "/" + answer.total + " points");
		return answer;
	}

	/**
	 * GetDriverViolationDetail: one page (from 1) of the range's violations, 15 to a page.
	 */
	private ViolationDetailResponse violationPage(ViolationDetailRequest request) {
		ViolationDetailResponse answer = new ViolationDetailResponse();
		answer.details = page(violations(request.driverId, request.fromTime, request.toTime), request.pageNumber, 15);
		server.log("HTTP GetDriverViolationDetail page " + request.pageNumber + " driver=" + request.driverId
				+ " -> " + answer.details.size() + " violations");
		return answer;
	}

	/**
	 * "Param" from the form body, the query string or a header; "" when absent.
	 */
	private static String param(HttpExchange exchange) throws IOException {
		String value = formValue(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
		if (value == null) {
			value = formValue(exchange.getRequestURI().getRawQuery());
		}
		if (value == null) {
			value = exchange.getRequestHeaders().getFirst(PARAM);
		}
		return value == null ? "" : value;
	}

	private static String formValue(String form) {
		if (form == null) {
			return null;
		}
		for (String pair : form.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0 && URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8).equals(PARAM)) {
				return URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = input.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}

	/**
	 * The number an Android version name starts with ("15" of "15", 8 of "8.1"), 0 if none.
	 */
	private static int leadingNumber(String text) {
		int value = 0;
		for (int i = 0; text != null && i < text.length() && Character.isDigit(text.charAt(i)); i++) {
			value = value * 10 + (text.charAt(i) - '0');
		}
		return value;
	}
}
