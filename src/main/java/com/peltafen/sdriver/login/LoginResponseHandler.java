/*
 * Drives the login exchange over the TCP client for LoginActivity. startLogin sends a relogin or a
 * fresh login command through sendMessage. sendMessage shows a waiting dialog, posts a timeout on
 * the handler and queues the packet, and a send failure comes back through SendFailCallback into
 * onSendResult. onResponse clears the dialog, the timeout and the client, then passes ACK_LOGIN
 * and ACK_RELOGIN packets to their handlers. Those handlers check the reply, store the session key
 * and either open the main screen or show an error.
 */
package com.peltafen.sdriver.login;

import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.parcelable.ReloginModel;
import com.peltafen.sdriver.main.common.TripStatus;

import unnamed.CollectionUtils;
import unnamed.BaseCommand;
import unnamed.ClientHolder;
import unnamed.LoginResult;
import unnamed.MessageHandler;
import unnamed.MessageType2;
import unnamed.Packet2;
import unnamed.PreferenceStore;
import unnamed.ReloginCommand;
import unnamed.ReloginInfo;
import unnamed.ResponseDispatchHandler;
import unnamed.SendStatus;
import unnamed.StringResourceIds;
import unnamed.TcpClient;
import unnamed.TripDetail;
import unnamed.TripSession;
import unnamed.TripTable;

public class LoginResponseHandler extends ResponseDispatchHandler
{
	LoginActivity activity;

	public LoginResponseHandler(LoginActivity activity)
	{
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onStateChanged(NetworkInfo.State state, Packet2 packet)
	{
	}

	public MessageType2 fromCode(int messageTypeCode)
	{
		return MessageType2.fromCode(messageTypeCode);
	}

	public void startLogin()
	{
		// Runs on every attempt: the stored cipher key is cleared whichever of the two commands
		// follows.
		PreferenceStore.clearCipherKey();

		// Anyone not on a first login gets a relogin command built from the stored profile and the
		// current session. Otherwise the activity builds the full login command.
		if (!activity.isFirstLogin())
		{
			ReloginCommand command = ReloginCommand.create(
					activity.getUserConfig(),
					activity.session, true);
			sendMessage(command, Integer.valueOf(StringResourceIds.dialog_waiting_title));
		}
		else
		{
			sendMessage(activity.buildLoginCommand(), Integer.valueOf(StringResourceIds.dialog_waiting_title));
		}
	}

	@Override
	protected void onTick()
	{

	}

	@Override
	public void onResponse(Packet2 packet)
	{
		// Any response ends the wait. The dialog, the posted timeout runnable and the TCP client
		// are all stopped before dispatch, so the timeout can no longer fire. Other message types
		// fall through the switch with nothing further done.
		Dialogs.dismiss(activity);
		handler.removeCallbacksAndMessages(null);
		TcpClient.getInstance().stopClient();
		switch (packet.messageType)
		{
			case ACK_LOGIN:
				handleLoginAck(packet);
				break;
			case ACK_RELOGIN:
				handleReloginAck(packet);
				break;
		}
	}

	@MessageHandler(messageType = MessageType2.ACK_LOGIN, order = 2600)
	public void handleLoginAck(Packet2 packet)
	{
		TripDetail tripDetail = (TripDetail) packet.getData();

		// Stored trips are deleted before the status is read, so they are gone on every outcome,
		// errors included.
		TripTable.deleteAllTrips(activity);
		switch (tripDetail.status)
		{
			case SUCCESS:
				// The trip id in the stored profile must equal the reply's seats field; a mismatch
				// is reported as a wrong company id.
				if (activity.getUserConfig().trip.tripId != tripDetail.seats)
				{
					activity.showLoginError(Integer.valueOf(StringResourceIds.login_alert_wrong_company_id));
					return;
				}
				// Kiem tra checksum
				if (!tripDetail.isChecksumValid())
				{
					activity.showLoginError(Integer.valueOf(StringResourceIds.wrong_sessionKey_by_transfer));
					return;
				}
				
				// The session key and server time are set only after both checks pass. startTime
				// is in seconds, so 1700 is stored as 1700000 ms.
				ClientHolder.getClient().sessionKey = tripDetail.sessionKey;
				PreferenceStore.setServerTime(tripDetail.startTime * 1000L);
				activity.handleReloginResult(tripDetail);
				break;

			case WRONG_CODE:
				activity.showLoginError(Integer.valueOf(LoginResult.WRONG_CODE.getMessageResId()));
				break;

			case ACOUNT_DELETE:
				activity.showLoginError((Object) tripDetail.sessionName);
				break;

			case UPDATE_SW:
				activity.handleVersionUpdate(tripDetail);
				TcpClient.getInstance().disconnect();
				break;

			// Unlike UPDATE_SW, which hands off to the activity before disconnecting, this case
			// disconnects first.
			case REQUIRE_RELOGIN:
				TcpClient.getInstance().disconnect();
				activity.handleUserUpdate(tripDetail);
				break;

			default:
				// Other statuses show the reply's own message, falling back to the status's string
				// resource when the reply carries none.
				if (TextUtils.isEmpty(tripDetail.sessionName))
				{
					tripDetail.sessionName = activity.getString(tripDetail.status.getMessageResId());
				}
				activity.showLoginError((Object) tripDetail.sessionName);
				break;
		}
	}

	@MessageHandler(messageType = MessageType2.ACK_RELOGIN, order = 2698)
	public void handleReloginAck(Packet2 packet)
	{
		ReloginInfo responseData = (ReloginInfo) packet.getData();
		// A reply that is not logged in means the session is lost: an error is shown, trips are
		// cleared and the login form is reset.
		if (!responseData.loggedIn)
		{
			activity.showLoginError(Integer.valueOf(StringResourceIds.login_lost_session));
			TripTable.deleteAllTrips(activity);
			activity.resetLoginForm((WorkedTranferData) null);
		}
		else
		{
			ReloginModel model = responseData.toModel();

			// Kiem tra checksum
			if (!responseData.verifyChecksum(model.checksum))
			{
				activity.handleMissingSession();
			}
			else
			{
				// Phiên đang lưu khác phiên server trả về thì đăng nhập lại
				if (activity.session != null
						&& !activity.session.isCancelled()
						&& CollectionUtils.isUuid(model.tripId)
						&& !activity.session.tripId
						.equalsIgnoreCase(model.tripId))
				{
					// A live stored session whose trip id differs, ignoring case, from a UUID trip
					// id in the reply forces a fresh login through LoginTask. Nothing else in this
					// reply is used after that.
					TripTable.deleteAllTrips(activity);
					new LoginTask(activity, this).execute();
					return;
				}
				

				// Lưu phiên mới
				ClientHolder.getClient().sessionKey = responseData.sessionKey;
				
				// NONE and OFFLINE end in the failure dialog. Other states go to the main screen,
				// and a state past WAITING with active trip info is first restored from the reply.
				TripStatus state = TripStatus.fromCode(model.state);
				switch (state)
				{
					case NONE:
					case OFFLINE:
						showReloginFailure();
						break;
					default:
						if (model.tripInfo != null && model.tripInfo.active)
						{
							if (state.getCode() > TripStatus.WAITING.getCode())
							{
								new TripSession(activity.getUserConfig()).restoreFromRelogin(activity, model);
							}
						}
						// On this path server time comes from the packet timestamp, while the
						// login path uses startTime.
						PreferenceStore.setServerTime(packet.timestamp);
						activity.openMain(model);
						break;
				}
			}
		}
	}

	/**
	 * The waiting dialog is dismissed before the failure message appears, and its button resets
	 * the login form. Stored trips are cleared right away, not on click.
	 */
	private void showReloginFailure()
	{
		Dialogs.dismiss(activity);
		new SimpleDialogBuilder()
				.setMessage(Integer.valueOf(StringResourceIds.relogin_operator_fail_logout))
				.setOnClickListener(LoginHandlerClickListener.create(this))
				.show(activity);
		TripTable.deleteAllTrips(activity);
	}

	/**
	 * Removing earlier callbacks first leaves at most one timeout pending. The delay is
	 * getTimeout() seconds, so 30 gives 30000 ms. The send listener goes on both the command and
	 * the packet before queuing.
	 */
	public <T> void sendMessage(@NonNull BaseCommand command, T waitMessage)
	{
		Dialogs.show(activity, waitMessage);
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(
				LoginTimeoutRunnable.create(this),
				command.getTimeout() * 1000);

		command.setLocator(SendFailCallback.create(this));
		Packet2 packet = new Packet2(command);
		packet.setListener(command.getLocator());
		ClientHolder.getClient().addRequest(packet);
	}

	/**
	 * Only SENT_FAIL acts: it cancels the timeout and the dialog, then shows the login failure.
	 * Every status returns false.
	 */
	static boolean onSendResult(LoginResponseHandler handler, SendStatus sendStatus, Packet2 packet)
	{
		if (sendStatus == SendStatus.SENT_FAIL)
		{
			handler.handler.removeCallbacksAndMessages(null);
			Dialogs.dismiss(handler.activity);
			handler.activity.showLoginError(Integer.valueOf(StringResourceIds.login_alert_false));
		}
		return false;
	}

	@Override
	public boolean isConnected()
	{
		return activity.isNetworkAvailable();
	}
}
