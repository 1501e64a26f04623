/* Stand-in for the taxi dispatch server (the real one can't be had), not the real server. */
package standin.dispatch;

import com.peltafen.android.serializer.model.ByteStream;
import com.peltafen.parcelable.ReloginModel;
import com.peltafen.sdriver.main.common.TripStatus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlertInfo;
import unnamed.AlertType;
import unnamed.BitUtils;
import unnamed.CatchUserCommand;
import unnamed.CodeInfo;
import unnamed.CommentPayload;
import unnamed.ConfirmDoneCommand;
import unnamed.ConfirmInfo;
import unnamed.ConfirmTripBuilder;
import unnamed.ConfirmTripCommand;
import unnamed.CreateGuestBookCommand;
import unnamed.DependantType;
import unnamed.DoneCommand;
import unnamed.DriverCancelCommand;
import unnamed.DriverLoginCommand;
import unnamed.DriverCmdCommand;
import unnamed.DriverGoneCommand;
import unnamed.DriverInitTripCommand;
import unnamed.DriverLogoutCommand;
import unnamed.InviteCommand;
import unnamed.ItemEntry;
import unnamed.ItemList;
import unnamed.LineupAction;
import unnamed.LoginResult;
import unnamed.MemberEvent;
import unnamed.MessageType2;
import unnamed.MissTripCommand;
import unnamed.NoteInfo;
import unnamed.PropertyField;
import unnamed.ReceiptInfo;
import unnamed.ReloginCommand;
import unnamed.RemoveBookCommand;
import unnamed.ReloginInfo;
import unnamed.ResponseInfo;
import unnamed.ResultInfo;
import unnamed.SerializerHelper;
import unnamed.SosCommand;
import unnamed.StatsInfo;
import unnamed.StatusFlags;
import unnamed.TextPayload;
import unnamed.TokenData;
import unnamed.TripConfirmResult;
import unnamed.TripDetail;
import unnamed.TripInfo;
import unnamed.TripState2;
import unnamed.TypeSerializer;
import unnamed.VehicleState;
import unnamed.VehicleStateFlag;

/**
 * Answers the app's TCP messages from the server state: one case per client message type, the
 * body read into the app's own command class. Types without a case are logged as not answered.
 */
class TcpHandler {
	private final DispatchServer server;
	private final DispatchState state;

	TcpHandler(DispatchServer server, DispatchState state) {
		this.server = server;
		this.state = state;
	}

	/**
	 * An empty instance of the command class a client message is read into, or null.
	 */
	private static Object blank(MessageType2 type) {
		switch (type) {
			case DRIVER_LOGIN:
				return new DriverLoginCommand();
			case RELOGIN:
				return new ReloginCommand();
			case DRIVER_LOGOUT:
				return new DriverLogoutCommand();
			case UPDATE_STATE:
				return new VehicleState();
			case CONFIRM_TRIP:
				return new ConfirmTripBuilder().setState(TripState2.NONE).build();
			case CATCHED_USER:
				return new CatchUserCommand(null, 0, null);
			case INVITE:
				return new InviteCommand(null, null);
			case DRIVER_GONE:
				return new DriverGoneCommand(null, null);
			case DRIVER_CMD:
				return new DriverCmdCommand(0, null, null);
			case DRIVER_INIT_TRIP:
				return new DriverInitTripCommand();
			case MISS_TRIP:
				return new MissTripCommand(null, null);
			case CONFIRM_REMOVE_BOOK:
				return new RemoveBookCommand(null);
			case DONE:
				return new DoneCommand();
			case ACK_CONFIRM_DONE:
				return new ConfirmDoneCommand(null, null);
			case DRIVER_CANCEL:
				return new DriverCancelCommand(null, 0, null);
			case ALERT_SOS:
				return new SosCommand();
			case CREATE_GUEST_BOOK:
				return new CreateGuestBookCommand();
			default:
				return null;
		}
	}

	void handle(DriverLink link, MessageType2 type, byte[] body) throws IOException {
		if (type == MessageType2.UPDATE_LINEUP_STATE) {
			lineup(link, lineupActions(body));
			return;
		}
		Object message = blank(type);
		if (message == null) {
			server.log("TCP " + type + " not answered: the stand-in does not serve it");
			return;
		}
		if (body != null && SerializerHelper.deserializeInto(message, body) == null) {
			server.log("TCP " + type + " not answered: its body could not be read");
			return;
		}
		switch (type) {
			case DRIVER_LOGIN:
				login(link, (DriverLoginCommand) message);
				break;
			case RELOGIN:
				relogin(link, (ReloginCommand) message);
				break;
			case DRIVER_LOGOUT:
				logout(link, (DriverLogoutCommand) message);
				break;
			case UPDATE_STATE:
				updateState(link, (VehicleState) message);
				break;
			case CONFIRM_TRIP:
				confirmTrip(link, (ConfirmTripCommand) message);
				break;
			case CATCHED_USER:
				catchedUser(link, (CatchUserCommand) message);
				break;
			case INVITE:
				invite(link, (InviteCommand) message);
				break;
			case DRIVER_GONE:
				driverGone(link, (DriverGoneCommand) message);
				break;
			case DRIVER_CMD:
				driverCommand(link, (DriverCmdCommand) message);
				break;
			case DRIVER_INIT_TRIP:
				initTrip(link, (DriverInitTripCommand) message);
				break;
			case MISS_TRIP:
				missTrip(link, (MissTripCommand) message);
				break;
			case CONFIRM_REMOVE_BOOK:
				removeBookConfirmed(link, (RemoveBookCommand) message);
				break;
			case DONE:
				done(link, (DoneCommand) message);
				break;
			case ACK_CONFIRM_DONE:
				confirmDone(link, (ConfirmDoneCommand) message);
				break;
			case DRIVER_CANCEL:
				driverCancel(link, (DriverCancelCommand) message);
				break;
			case ALERT_SOS:
				alert(link, (SosCommand) message);
				break;
			case CREATE_GUEST_BOOK:
				guestBook(link, (CreateGuestBookCommand) message);
				break;
			default:
				break;
		}
	}

	/**
	 * DRIVER_LOGIN carries the user in name, the password in phone and the plate in password.
	 */
	private void login(DriverLink link, DriverLoginCommand command) throws IOException {
		DispatchState.Driver driver = state.driver(command.name);
		TripDetail ack = new TripDetail();
		if (driver == null) {
			ack.status = LoginResult.WRONG_USERNAME;
		} else if (!driver.password.equals(command.phone)) {
			ack.status = LoginResult.WRONG_PASSWORD;
		} else if (!driver.plate.equalsIgnoreCase(command.password)) {
			ack.status = LoginResult.WRONG_VEHICLE_PLATE;
		} else {
			DispatchState.Session session = state.openSession(driver);
			bind(link, session);
			ack.status = LoginResult.SUCCESS;
			ack.sessionKey = session.key;
			ack.checksum = checksum(session.key);
			ack.startTime = session.startTime / 1000;
			ack.endTime = ack.startTime;
			ack.token = driver.name;
			ack.driverName = driver.name;
			ack.driverPhone = driver.phone;
			ack.plate = driver.plate;
			// rating carries the car's vehicle type (UserProfile.account), rate the driver's rating
			ack.rating = driver.vehicleType;
			ack.rate = driver.rating;
			ack.code = state.finishedTrips(driver.user);
			ack.count = state.sync.serverVersion;
			// The app checks this against the company id it sent; registration gives the app no
			// company id, so the one it sent is confirmed.
			ack.seats = command.flag;
			ack.version = driver.state;
		}
		link.send(MessageType2.ACK_LOGIN, ack);
		server.log("TCP DRIVER_LOGIN user=" + command.name + " -> ACK_LOGIN " + ack.status);
	}

	/**
	 * RELOGIN (user in userId, password in name) picks up the driver's session on this
	 * connection; the model tells the app its state and running trip (decision D4).
	 */
	private void relogin(DriverLink link, ReloginCommand command) throws IOException {
		DispatchState.Session session = command.userId == null ? null : state.sessions.get(command.userId);
		ReloginInfo ack = new ReloginInfo();
		if (session == null || !session.driver.password.equals(command.name)) {
			ack.loggedIn = false;
			// Without a session the key field carries the reason as text.
			ack.sessionKey = "No session for this driver, please log in again".getBytes(StandardCharsets.UTF_8);
		} else {
			bind(link, session);
			session.relogins++;
			ack.loggedIn = true;
			ack.sessionKey = session.key;
			writeModel(ack, reloginModel(session));
		}
		link.send(MessageType2.ACK_RELOGIN, ack);
		server.log("TCP RELOGIN user=" + command.userId + " -> ACK_RELOGIN loggedIn=" + ack.loggedIn);
	}

	private ReloginModel reloginModel(DispatchState.Session session) {
		ReloginModel model = new ReloginModel();
		model.checksum = checksum(session.key);
		Trip trip = state.currentTrip(session.driver.user);
		if (trip == null) {
			model.state = TripStatus.WAITING.getCode();
		} else {
			model.state = (trip.status == Trip.Status.ACCEPTED ? TripStatus.GOING : TripStatus.PAYMENT).getCode();
			model.tripId = trip.id;
			model.tripStatus = model.state;
			model.tripInfo = new ReloginModel.TripFlag();
			model.tripInfo.active = true;
			model.tripData = new ReloginModel.TripData();
			model.tripData.hasTrip = true;
			model.tripData.trip = trip.info;
		}
		return model;
	}

	/**
	 * Puts the model's non-null fields into the payload, back to back in index order, and sets
	 * a flag bit per index written (decision D4; the reverse of ReloginInfo.toModel).
	 */
	private static void writeModel(ReloginInfo info, ReloginModel model) {
		ByteStream out = ByteStream.create();
		try {
			for (Field field : SerializerHelper.getFields(ReloginModel.class)) {
				Object value = field.get(model);
				if (value != null) {
					Class<?> type = field.getType();
					TypeSerializer.getSerializer(type.isEnum() ? Enum.class : type).write(value, out, field.getAnnotations());
					info.flags |= 1 << field.getAnnotation(PropertyField.class).index();
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		info.payload = out.toByteArray();
	}

	private void logout(DriverLink link, DriverLogoutCommand command) throws IOException {
		// The app sends the user in name.
		DispatchState.Session session = link.session;
		ConfirmInfo ack = new ConfirmInfo();
		ack.accepted = session != null && session.driver.user.equals(command.name)
				&& state.sessions.remove(command.name, session);
		link.send(MessageType2.ACK_LOGOUT, ack);
		server.log("TCP DRIVER_LOGOUT user=" + command.name + " -> ACK_LOGOUT accepted=" + ack.accepted);
	}

	/**
	 * The 3-second keep-alive: the stand-in has no far-vehicle, waiting-guest or lock alerts to
	 * report, and no booking to reload (label stays empty).
	 */
	private void updateState(DriverLink link, VehicleState update) throws IOException {
		DispatchState.Session session = link.session;
		session.state = update;
		if (session.silent) {
			server.log("TCP UPDATE_STATE user=" + session.driver.user + " not answered: the server is silent");
			return;
		}
		StatusFlags ack = new StatusFlags();
		ack.label = "";
		// the lock bits the waiting screen reads (TripWaitFragment.handleLockState): 2 locked automatically
		ack.index = state.locked(session.driver) ? StatusFlags.FLAG_SECOND : StatusFlags.FLAG_NONE;
		link.send(MessageType2.ACK_UPDATE_STATE, ack);
		server.log("TCP UPDATE_STATE user=" + session.driver.user + " at " + update.location
				+ " ready=" + (BitUtils.getBitValue(VehicleStateFlag.READY_WORK, update.stateFlags) == 1) + " -> ACK_UPDATE_STATE");
	}

	/**
	 * ALERT_SOS (an SOS or a traffic jam, by level) reaches the operator, who acknowledges it.
	 */
	private void alert(DriverLink link, SosCommand command) throws IOException {
		AlertInfo ack = new AlertInfo();
		ack.alertType = AlertType.values()[command.level];
		ack.message = "";
		link.send(MessageType2.ACK_ALERT_SOS, ack);
		server.log("TCP ALERT_SOS user=" + link.session.driver.user + " " + ack.alertType + " at "
				+ command.location + " -> ACK_ALERT_SOS");
	}

	/**
	 * CREATE_GUEST_BOOK: a guest the driver reports; the operator takes it and answers with its key.
	 */
	private void guestBook(DriverLink link, CreateGuestBookCommand command) throws IOException {
		ResultInfo ack = new ResultInfo();
		ack.success = command.key != null;
		ack.message = command.key;
		link.send(MessageType2.ACK_CREATE_GUEST_BOOK, ack);
		server.log("TCP CREATE_GUEST_BOOK user=" + link.session.driver.user + " key=" + command.key
				+ " -> ACK_CREATE_GUEST_BOOK success=" + ack.success);
	}

	/**
	 * UPDATE_LINEUP_STATE: per lot (landmark code) a MemberEvent mask. A request bit moves the
	 * driver: ADD and JOIN queue the car at the lot's end, KEEP keeps its place, LEAVE takes it
	 * out of the queue and REMOVE drops the lot; a mask without one (the answered state sent
	 * back) changes nothing. The answer lists the driver's lots: the place in the queue (id,
	 * counted from 1) and the state, with INDEX while queued (count).
	 */
	private void lineup(DriverLink link, List<LineupAction> requests) throws IOException {
		DispatchState.Session session = link.session;
		String user = session.driver.user;
		ItemList ack = new ItemList();
		ack.items = new ArrayList<>();
		synchronized (state.lotQueues) {
			for (LineupAction request : requests) {
				List<String> queue = state.lotQueues.computeIfAbsent(request.key, key -> new ArrayList<>());
				MemberEvent lot = session.lots.get(request.key);
				if (MemberEvent.REMOVE.hasFlag(request.action)) {
					queue.remove(user);
					session.lots.remove(request.key);
				} else if (MemberEvent.LEAVE.hasFlag(request.action)) {
					queue.remove(user);
					session.lots.put(request.key, MemberEvent.LEAVED);
				} else if (MemberEvent.KEEP.hasFlag(request.action) && lot != null) {
					session.lots.put(request.key, MemberEvent.KEPT);
				} else if (MemberEvent.ADD.hasFlag(request.action) || MemberEvent.JOIN.hasFlag(request.action)) {
					if (!queue.contains(user)) {
						queue.add(user);
					}
					session.lots.put(request.key, MemberEvent.ADD.hasFlag(request.action) ? MemberEvent.ADDED : MemberEvent.JOINED);
				}
			}
			for (Map.Entry<String, MemberEvent> lot : session.lots.entrySet()) {
				ItemEntry entry = new ItemEntry();
				entry.label = lot.getKey();
				entry.id = state.lotQueues.get(lot.getKey()).indexOf(user) + 1;
				entry.count = lot.getValue().getMask() | (entry.id > 0 ? MemberEvent.INDEX.getMask() : 0);
				entry.dependant = DependantType.NO_DEPENDANT;
				entry.note = "";
				ack.items.add(entry);
			}
		}
		link.send(MessageType2.ACK_UPDATE_LINEUP_STATE, ack);
		server.log("TCP UPDATE_LINEUP_STATE user=" + user + " -> ACK_UPDATE_LINEUP_STATE lots=" + session.lots);
	}

	/**
	 * LineupList's map read by hand, as LineupAction has no empty constructor for the serializer:
	 * a 16-bit count, then per entry the key and the action (its mask and key).
	 */
	private static List<LineupAction> lineupActions(byte[] body) {
		List<LineupAction> actions = new ArrayList<>();
		ByteStream in = ByteStream.wrap(body == null ? new byte[2] : body);
		TypeSerializer strings = TypeSerializer.getSerializer(String.class);
		for (int size = in.readShort(); size > 0; size--) {
			strings.read(String.class, in);
			int action = in.readInt();
			actions.add(new LineupAction(action, (String) strings.read(String.class, in)));
		}
		return actions;
	}

	private void confirmTrip(DriverLink link, ConfirmTripCommand command) throws IOException {
		Trip trip = noted(link, command.key, "CONFIRM_TRIP accept=" + command.flag + " reason=" + TripState2.values()[command.mode]);
		TextPayload ack = new TextPayload();
		ack.text = command.key;
		TripConfirmResult result = TripConfirmResult.NO_SELECTED;
		if (trip != null && trip.status == Trip.Status.OFFERED) {
			trip.status = command.flag ? Trip.Status.ACCEPTED : Trip.Status.REFUSED;
			result = command.flag ? TripConfirmResult.SELECTED : TripConfirmResult.CANCEL_SUCCESSFUL;
			// the driver's own refusal or letting it run out counts against the driver, not an automatic one
			if (command.mode == TripState2.NONE.ordinal() || command.mode == TripState2.TIME_OUT.ordinal()) {
				state.violation(link.session.driver, command.mode == TripState2.NONE.ordinal() ? "Offer refused" : "Offer left to run out", trip);
			}
		}
		ack.kind = (byte) result.ordinal();
		link.send(MessageType2.ACK_CONFIRM_TRIP, ack);
		server.log("TCP CONFIRM_TRIP trip=" + command.key + " accept=" + command.flag + " reason=" + TripState2.values()[command.mode]
				+ " -> ACK_CONFIRM_TRIP " + result);
	}

	/**
	 * CATCHED_USER: the passenger is in the car; the server takes note and does not answer.
	 */
	private void catchedUser(DriverLink link, CatchUserCommand command) {
		noted(link, command.key, "CATCHED_USER at " + command.location);
		server.log("TCP CATCHED_USER trip=" + command.key);
	}

	/**
	 * INVITE: the operator calls the customer out for the driver (the count of invites in flag).
	 */
	private void invite(DriverLink link, InviteCommand command) throws IOException {
		NoteInfo ack = new NoteInfo();
		ack.name = command.key;
		ack.flag = noted(link, command.key, "INVITE " + command.flag) != null;
		link.send(MessageType2.ACK_INVITE, ack);
		server.log("TCP INVITE trip=" + command.key + " -> ACK_INVITE");
	}

	/**
	 * DRIVER_GONE: the driver is near the pickup; the server notes it once the app tells it.
	 */
	private void driverGone(DriverLink link, DriverGoneCommand command) throws IOException {
		noted(link, command.key, "DRIVER_GONE at " + command.location);
		TokenData ack = new TokenData();
		ack.key = command.key;
		link.send(MessageType2.ACK_DRIVER_GONE, ack);
		server.log("TCP DRIVER_GONE trip=" + command.key + " -> ACK_DRIVER_GONE");
	}

	/**
	 * DRIVER_CMD: a command of the driver about the trip (the trip id in message); the answer
	 * names the command (count).
	 */
	private void driverCommand(DriverLink link, DriverCmdCommand command) throws IOException {
		StatsInfo ack = new StatsInfo();
		ack.count = command.id;
		ack.finished = noted(link, command.message, "DRIVER_CMD " + command.id) != null;
		link.send(MessageType2.ACK_DRIVER_CMD, ack);
		server.log("TCP DRIVER_CMD trip=" + command.message + " command=" + command.id + " -> ACK_DRIVER_CMD");
	}

	/**
	 * DRIVER_INIT_TRIP: a trip the driver created for a guest (its id in remark) is kept as
	 * offered to the driver, so the driver's confirmation takes it as any other offer.
	 */
	private void initTrip(DriverLink link, DriverInitTripCommand command) throws IOException {
		TripInfo info = new TripInfo();
		info.tripId = command.remark;
		info.pickup = command.from;
		info.dropoff = command.to;
		info.tripNote = command.note;
		info.createdAt = command.tripId;
		Trip trip = new Trip(link.session.driver.user, info);
		trip.answers.add("DRIVER_INIT_TRIP");
		state.trips.put(trip.id, trip);
		ReceiptInfo ack = new ReceiptInfo();
		ack.paid = command.remark != null && command.from != null;
		ack.code = command.remark;
		ack.note = "";
		link.send(MessageType2.ACK_DRIVER_INIT_TRIP, ack);
		server.log("TCP DRIVER_INIT_TRIP trip=" + command.remark + " -> ACK_DRIVER_INIT_TRIP paid=" + ack.paid);
	}

	/**
	 * MISS_TRIP: the driver carries another guest than the booked one; the booked trip ends as
	 * missed and the guest's ride goes on as a new trip under the id the app gave it (name),
	 * which the answer confirms.
	 */
	private void missTrip(DriverLink link, MissTripCommand command) throws IOException {
		Trip booked = ownTrip(link, command.key);
		CodeInfo ack = new CodeInfo();
		if (booked != null && booked.status == Trip.Status.ACCEPTED && command.name != null) {
			booked.answers.add("MISS_TRIP new=" + command.name);
			booked.status = Trip.Status.MISSED;
			TripInfo info = new TripInfo();
			info.tripId = command.name;
			info.pickup = booked.info.pickup;
			info.dropoff = booked.info.dropoff;
			Trip ride = new Trip(booked.user, info);
			ride.status = Trip.Status.ACCEPTED;
			state.trips.put(ride.id, ride);
			ack.valid = true;
			ack.code = command.name;
			ack.message = command.name;
		}
		link.send(MessageType2.ACK_MISS_TRIP, ack);
		server.log("TCP MISS_TRIP trip=" + command.key + " -> ACK_MISS_TRIP new=" + ack.message);
	}

	/**
	 * CONFIRM_REMOVE_BOOK: the app took note that the operator removed its trip; no answer.
	 */
	private void removeBookConfirmed(DriverLink link, RemoveBookCommand command) {
		noted(link, command.key, "CONFIRM_REMOVE_BOOK");
		server.log("TCP CONFIRM_REMOVE_BOOK trip=" + command.key);
	}

	private void done(DriverLink link, DoneCommand command) throws IOException {
		Trip trip = noted(link, command.key, "DONE price=" + command.duration + " distance=" + command.fare);
		ResponseInfo ack = new ResponseInfo();
		if (trip != null && (trip.status == Trip.Status.ACCEPTED || trip.status == Trip.Status.DONE)) {
			trip.status = Trip.Status.DONE;
			trip.done = command;
			ack.success = true;
		}
		ack.message = command.key;
		link.send(MessageType2.CONFIRM_DONE, ack);
		server.log("TCP DONE trip=" + command.key + " -> CONFIRM_DONE success=" + ack.success);
	}

	private void confirmDone(DriverLink link, ConfirmDoneCommand command) {
		Trip trip = noted(link, command.key, "ACK_CONFIRM_DONE");
		if (trip != null && trip.status == Trip.Status.DONE) {
			trip.status = Trip.Status.FINISHED;
		}
		server.log("TCP ACK_CONFIRM_DONE trip=" + command.key + " -> trip " + (trip == null ? "unknown" : trip.status));
	}

	private void driverCancel(DriverLink link, DriverCancelCommand command) throws IOException {
		Trip trip = noted(link, command.key, "DRIVER_CANCEL reason=" + command.level);
		CommentPayload ack = new CommentPayload();
		ack.comment = command.key;
		if (trip != null && trip.status == Trip.Status.ACCEPTED) {
			trip.status = Trip.Status.CANCELLED;
			ack.approved = true;
		}
		link.send(MessageType2.ACK_DRIVER_CANCEL, ack);
		server.log("TCP DRIVER_CANCEL trip=" + command.key + " -> ACK_DRIVER_CANCEL approved=" + ack.approved);
	}

	/**
	 * The trip with that id offered to the driver of this connection, or null.
	 */
	private Trip ownTrip(DriverLink link, String tripId) {
		Trip trip = tripId == null ? null : state.trips.get(tripId);
		return trip != null && trip.user.equals(link.session.driver.user) ? trip : null;
	}

	/**
	 * The driver's own trip with that id with the app's message noted on it (Trip.answers), or
	 * null for a trip that is not the driver's.
	 */
	private Trip noted(DriverLink link, String tripId, String answer) {
		Trip trip = ownTrip(link, tripId);
		if (trip != null) {
			trip.answers.add(answer);
		}
		return trip;
	}

	private static void bind(DriverLink link, DispatchState.Session session) {
		link.session = session;
		session.link = link;
	}

	/**
	 * Sum of the unsigned key bytes, as the app checks it.
	 */
	private static int checksum(byte[] key) {
		int sum = 0;
		for (byte b : key) {
			sum += b & 0xFF;
		}
		return sum;
	}
}
