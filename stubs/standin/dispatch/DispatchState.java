/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import unnamed.VehicleState;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.peltafen.protocol.http.bluetooth.RegisterBluetoothRequest;
import com.peltafen.protocol.http.loadapp.LoadAppRequest;
import com.peltafen.sdriver.article.ArticleItem;
import com.peltafen.sdriver.support.SupportItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AcronymEntry;
import unnamed.AddressRecord;
import unnamed.AdditionalFeeTypeEntry;
import unnamed.CollectionUtils;
import unnamed.ConfigValue;
import unnamed.FeedbackRecord;
import unnamed.Landmark;
import unnamed.LockAction;
import unnamed.LockHistoryItem;
import unnamed.MemberEvent;
import unnamed.MobileOperationCommand;
import unnamed.Quotation;
import unnamed.ReviewQuestion;
import unnamed.Result2;
import unnamed.SeatCategory;
import unnamed.TimedEntry;
import unnamed.ViolationDetail;
import unnamed.ViolationType;
import unnamed.WalletHistoryResponse;

/**
 * What the stand-in dispatch server knows: the companies with their registration keys and the
 * driver accounts (read from accounts.json), the company data a device syncs (sync.json), and
 * what it learns while it runs: registered devices, driver sessions with their session keys, and
 * the trips it offered with what the app answered.
 */
class DispatchState {
	/** A taxi company; a device registers with the company's key. */
	static class Company {
		String key;
		int id;
		String name;
		String phone;
	}

	/** A driver account. */
	static class Driver {
		String user;
		String password;
		String plate;
		String name;
		int rating;
		/** The vehicle type (seats) of the driver's car, one of sync.json's vehicleTypes. */
		int vehicleType;
		String phone;
		/** The driver's state bits (UserProfile.state): 16 queues the car at lots, 8 shows the lot panel. */
		int state;
		/** The offers the driver refused or let run out (times in seconds), newest last. */
		List<ViolationDetail> violations = new CopyOnWriteArrayList<>();
		/** The driver's wallet: its balance and transactions, oldest first (GetWalletHistory). */
		WalletHistoryResponse wallet = new WalletHistoryResponse();
		/** The driver's automatic locks, newest last; a lock is in force until its end time. */
		List<LockHistoryItem> locks = new CopyOnWriteArrayList<>();
	}

	/** How the server counts refused offers: points each, and the points that lock the driver for some minutes. */
	static class ViolationRule {
		ViolationType type;
		int points;
		int maxPoints;
		int lockMinutes;
	}

	/** A registered device, known by its device id (IMEI). */
	static class Device {
		String deviceId;
		Company company;
		String model;
		String manufacturer;
		String osVersion;
		String operator;
		/** Mock-location apps the device reported (GetLocationPackage). */
		List<String> mockLocationApps = new ArrayList<>();
	}

	/** A logged-in driver; the link is its current TCP connection, null while it has none. */
	static class Session {
		Driver driver;
		byte[] key;
		long startTime;
		volatile DriverLink link;
		/** While set, the stand-in leaves the driver's UPDATE_STATE unanswered, as a server gone silent. */
		volatile boolean silent;
		/** RELOGINs that picked this session up on a new connection. */
		volatile int relogins;
		/** The driver's last UPDATE_STATE: position and state flags. */
		volatile VehicleState state;
		/** The driver's lots (landmark code) with the MemberEvent state each is in. */
		final Map<String, MemberEvent> lots = new LinkedHashMap<>();
	}

	/** One section of the sync data: its version and its entries. */
	static class Section<T> {
		int version;
		List<T> items = new ArrayList<>();
	}

	/** The content of sync.json. */
	static class SyncData {
		int serverVersion;
		Section<MobileOperationCommand> commands = new Section<>();
		Section<Landmark> landmarks = new Section<>();
		Section<SeatCategory> vehicleTypes = new Section<>();
		Section<ConfigValue> settings = new Section<>();
		Section<AcronymEntry> acronyms = new Section<>();
		Section<Quotation> quotations = new Section<>();
		Section<AdditionalFeeTypeEntry> additionalFeeTypes = new Section<>();
		List<Result2> adverts = new ArrayList<>();
		/** The company's news (GetArticle), newest first. */
		List<ArticleItem> articles = new ArrayList<>();
		/** The help topics (GetHelper). */
		List<SupportItem> helpers = new ArrayList<>();
		/** The company's surveys of its drivers: each survey and its questions. */
		List<Survey> surveys = new ArrayList<>();
		/** The apps the company forbids on its drivers' phones (RestrictProcess): package name, label. */
		Map<String, String> restrictedApps = new LinkedHashMap<>();
	}

	/** A survey (GetAllDriverSurvey lists its entry, GetDriverSurveyById gives its questions). */
	static class Survey {
		TimedEntry entry;
		List<ReviewQuestion> questions = new ArrayList<>();
	}

	/** The content of accounts.json. */
	static class Accounts {
		List<Company> companies = new ArrayList<>();
		List<Driver> drivers = new ArrayList<>();
		ViolationRule violationRule;
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	final Accounts accounts;
	final SyncData sync;
	/** The street addresses the server knows (addresses.json). */
	final AddressRecord[] addresses;
	final Map<String, Device> devices = new ConcurrentHashMap<>();
	final Map<String, Session> sessions = new ConcurrentHashMap<>();
	final Map<String, Trip> trips = Collections.synchronizedMap(new LinkedHashMap<String, Trip>());
	/** Each lot's queue: the users waiting there, first come first. */
	final Map<String, List<String>> lotQueues = new ConcurrentHashMap<>();
	/** The drivers' survey answers (SendDriverSurvey), in the order they came. */
	final List<SurveyAnswers> surveyAnswers = new CopyOnWriteArrayList<>();
	/** The drivers' feedback (DriverFeedback2), in the order it came. */
	final List<FeedbackRecord> feedback = new CopyOnWriteArrayList<>();
	/** The new-article counts answered (CountArticle), in order. */
	final List<Integer> articleCounts = new CopyOnWriteArrayList<>();
	/** CountArticle waits (10 s at most) until this is counted down (DispatchServer.holdArticleCounts). */
	volatile CountDownLatch articleCountHold = new CountDownLatch(0);
	/** The drivers' load reports (LoadApp), in the order they came. */
	final List<LoadAppRequest> loadAppReports = new CopyOnWriteArrayList<>();
	/** The meters drivers registered (RegisterBluetooth), in the order they came. */
	final List<RegisterBluetoothRequest> meters = new CopyOnWriteArrayList<>();

	DispatchState(File dataDir) throws IOException {
		Gson gson = new Gson();
		accounts = read(gson, new File(dataDir, "accounts.json"), Accounts.class);
		sync = read(gson, new File(dataDir, "sync.json"), SyncData.class);
		addresses = read(gson, new File(dataDir, "addresses.json"), AddressRecord[].class);
	}

	/**
	 * The quotation that prices the given vehicle type, else the first one, or null without any.
	 */
	Quotation quotation(int vehicleType) {
		for (Quotation quotation : sync.quotations.items) {
			if (quotation.vehicleTypeIds != null && quotation.vehicleTypeIds.contains(vehicleType)) {
				return quotation;
			}
		}
		return sync.quotations.items.isEmpty() ? null : sync.quotations.items.get(0);
	}

	/**
	 * The known street address nearest to the point, or null without any.
	 */
	AddressRecord nearestAddress(LatLng point) {
		AddressRecord nearest = null;
		for (AddressRecord address : addresses) {
			if (nearest == null || CollectionUtils.distanceBetween(point, address.location)
					< CollectionUtils.distanceBetween(point, nearest.location)) {
				nearest = address;
			}
		}
		return nearest;
	}

	private static <T> T read(Gson gson, File file, Class<T> type) throws IOException {
		// Gson reads leniently, so the files may start with a comment line.
		try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, type);
		}
	}

	Company companyByKey(String key) {
		for (Company company : accounts.companies) {
			if (company.key.equals(key)) {
				return company;
			}
		}
		return null;
	}

	Driver driver(String user) {
		for (Driver driver : accounts.drivers) {
			if (driver.user.equals(user)) {
				return driver;
			}
		}
		return null;
	}

	Driver driverByPhone(String phone) {
		for (Driver driver : accounts.drivers) {
			if (driver.phone.equals(phone)) {
				return driver;
			}
		}
		return null;
	}

	/**
	 * Notes a refused offer as the driver's violation. Once the points since the last lock reach
	 * the rule's maximum, the driver is locked for the rule's minutes.
	 */
	void violation(Driver driver, String reason, Trip trip) {
		ViolationDetail violation = new ViolationDetail();
		violation.reason = reason;
		violation.time = DispatchServer.serverTime() / 1000;
		violation.note = trip.info.pickup == null ? "" : trip.info.pickup.address;
		driver.violations.add(violation);
		ViolationRule rule = accounts.violationRule;
		int points = points(driver);
		if (points >= rule.maxPoints) {
			LockHistoryItem lock = new LockHistoryItem();
			lock.lockId = points + "/" + rule.maxPoints + " violation points";
			lock.startTime = violation.time;
			lock.endTime = violation.time + rule.lockMinutes * 60L;
			lock.action = LockAction.LOCKING;
			lock.count = driver.locks.size() + 1;
			driver.locks.add(lock);
		}
	}

	/**
	 * The driver's violation points since the last lock began.
	 */
	int points(Driver driver) {
		long since = driver.locks.isEmpty() ? 0 : driver.locks.get(driver.locks.size() - 1).startTime;
		int points = 0;
		for (ViolationDetail violation : driver.violations) {
			points += violation.time > since ? accounts.violationRule.points : 0;
		}
		return points;
	}

	/**
	 * Whether a lock of the driver is in force now; the locks that ended are marked UNLOCK.
	 */
	boolean locked(Driver driver) {
		long now = DispatchServer.serverTime() / 1000;
		boolean locked = false;
		for (LockHistoryItem lock : driver.locks) {
			lock.action = lock.endTime > now ? LockAction.LOCKING : LockAction.UNLOCK;
			locked |= lock.action == LockAction.LOCKING;
		}
		return locked;
	}

	/**
	 * A new session for the driver with a fresh 16-byte key; it replaces an earlier one.
	 */
	Session openSession(Driver driver) {
		Session session = new Session();
		session.driver = driver;
		session.key = new byte[16];
		RANDOM.nextBytes(session.key);
		session.startTime = DispatchServer.serverTime();
		sessions.put(driver.user, session);
		return session;
	}

	/**
	 * The driver's trip that is offered, accepted or done and not yet closed, or null.
	 */
	Trip currentTrip(String user) {
		synchronized (trips) {
			Trip current = null;
			for (Trip trip : trips.values()) {
				if (trip.user.equals(user) && (trip.status == Trip.Status.ACCEPTED || trip.status == Trip.Status.DONE)) {
					current = trip;
				}
			}
			return current;
		}
	}

	/**
	 * How many trips the driver finished.
	 */
	int finishedTrips(String user) {
		synchronized (trips) {
			int count = 0;
			for (Trip trip : trips.values()) {
				if (trip.user.equals(user) && trip.status == Trip.Status.FINISHED) {
					count++;
				}
			}
			return count;
		}
	}
}
