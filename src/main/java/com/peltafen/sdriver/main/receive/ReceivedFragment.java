/*
 * Drives the in-trip screen in the TripStatus.GOING state, between receiving a trip and confirming
 * the pickup. onViewAttached reads trip flags and config. initViews wires the address, price,
 * keep-user, call, confirm and cancel views and picks one FragmentUpdater strategy for the call
 * button. Location updates arrive through accept, which may send driver-gone and repeated
 * slow-catch commands. Packets go to OperatorCommandHandler, writes go to TripEventHandler, and
 * setValue dispatches numbered messages. Confirming, from the confirm button or a catched dialog,
 * ends in confirmAndFinish, which moves the navigator to the next state.
 */
package com.peltafen.sdriver.main.receive;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.view.View;

import com.peltafen.base.base.AlertPlayer;
import com.peltafen.base.dialog.AlertDialogBuilder;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.base.dialog.DuplicateButtonDialog;
import com.peltafen.base.dialog.SimpleDialog;
import com.peltafen.sdriver.main.MainHelper;
import com.peltafen.sdriver.main.common.TripCancelState;
import com.peltafen.sdriver.main.common.DriverFeature;
import com.peltafen.sdriver.main.common.InTripFragment;
import com.peltafen.sdriver.main.common.TripStatus;
import com.peltafen.sdriver.main.common.TripStatus2;
import com.peltafen.sdriver.main.common.command.CommandDialogFragment;
import com.peltafen.widget.ExtendedTextView;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.ImageTextViewLayout;
import com.peltafen.widget.PriceLayout;
import com.peltafen.widget.ToAddressLayout;

import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.CommandShowType;
import unnamed.DrawableResources;
import unnamed.DriverCmdCommand;
import unnamed.DriverGoneCommand;
import unnamed.LayoutIds;
import unnamed.LocationTracker2;
import unnamed.ErrorLogger;
import unnamed.MessageType2;
import unnamed.MethodAlias;
import unnamed.MobileOperationCommand;
import unnamed.OperatorType;
import unnamed.Packet;
import unnamed.Packet2;
import unnamed.ResConfigIds;
import unnamed.SenderType;
import unnamed.StatusDelayConfig;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class ReceivedFragment extends InTripFragment implements View.OnClickListener {
   /**
    * Cap on slow-catch warning commands sent by this fragment; slowCatchCount counts those sent.
    */
   protected static final int MAX_SLOW_CATCH_COUNT = 5;
   public View keepUserLayout;
   protected ImageTextViewLayout imageTextLayout;
   /**
    * Start of the slow-catch timer, set in onViewAttached only when the warning is enabled,
    * otherwise left at 0.
    */
   protected long receivedTimeMillis;
   protected ExtendedTextView notesView;
   /**
    * Picked by chooseCallStrategy in initViews and replaced by enableCallButton.
    */
   protected FragmentUpdater callStrategy;
   protected IconTextButton callButton;
   protected View cancelButton;
   protected int keepUserCommandId;
   protected int maxDriverGoneDistance;
   public InviteController bottomPanel;
   /**
    * Follows the trip's ENABLE_CALL_BTN flag read in onViewAttached; it steers chooseCallStrategy
    * toward CallEnabledState and picks the branch in updateCallButtonState.
    */
   protected boolean callButtonEnabled = false;
   protected ReceivedMapController mapController;
   protected StatusDelayConfig slowCatchedConfig;
   protected MobileOperationCommand tripState;
   protected OperatorCommandHandler eventHandler2;
   /**
    * True while an operator-catched alert was held back because the map was loaded but hidden;
    * while it is true, buildConfirmDialog's positive button skips mapHelper.onEvent.
    */
   protected boolean catchedAlertPending;
   protected IconTextButton keepUserButton;
   protected int slowCatchCount = 0;
   public IconTextButton inviteButton;
   protected TripEventHandler pickupHelper;
   /**
    * True when the trip's source is SenderType.USER; set in onViewAttached.
    */
   public boolean isUserMode;

   public static ReceivedFragment newInstance(boolean isUserMode, boolean hasMap) {
      ReceivedFragment fragment = new ReceivedFragment();
      fragment.setArguments(createArguments(isUserMode, hasMap));
      return fragment;
   }

   protected static Bundle createArguments(boolean isUserMode, boolean hasMap) {
      // Both layouts use the GOING status code; only the layout id and the map flag differ between
      // the two branches.
      return hasMap ? createArgumentsWithMap(TripStatus.GOING.getCode(), -1,
              LayoutIds.trip_received_has_map_layout, -1, isUserMode, true) :
              createArgumentsWithMap(TripStatus.GOING.getCode(), -1,
                      LayoutIds.trip_received_layout, -1, isUserMode, false);
   }

   @Override
   public void onViewAttached(View view) {
      // The super call must run first because trip and mainActivity are read below.
      super.onViewAttached(view);
      // Dismisses whatever dialogs the activity is showing before this screen's own setup.
      Dialogs.dismiss(mainActivity);
      mapController = new ReceivedMapController(this);
      trip.setGoing(mainActivity);
      // Read from the flag that CallEnabledState sets on the trip, so an already enabled call
      // button stays enabled.
      callButtonEnabled = trip.hasStatusFlag(DriverFeature.ENABLE_CALL_BTN);
      isUserMode = trip.source == SenderType.USER;
      maxDriverGoneDistance = AppConfig.getInt("MAX_DRIVER_GONE_DISTANCE");
      // isSlowCatchEnabled treats a null config as disabled, so the timer below starts only when
      // the config exists and its status is on.
      slowCatchedConfig = AppConfig.getObject("SLOW_CATCHED_WARNING", StatusDelayConfig.class);
      if (isSlowCatchEnabled()) {
         receivedTimeMillis = System.currentTimeMillis();
      }
      initEventHandler();
      // Sets the flag that chooseCallStrategy checks before any other rule.
      setupVipPhone();
   }

   protected void setupVipPhone() {
      // Paid promos and ASSIGN_DRIVER trips get the VIP phone flag, which makes chooseCallStrategy
      // pick CallVisibleState.
      if (trip.getPromo().paid || trip.calcType == OperatorType.ASSIGN_DRIVER) {
         trip.setStatusFlagBool(DriverFeature.ENABLE_SHOW_PHONE_VIP_USER, true);
      }
   }

   protected void initEventHandler() {
      eventHandler2 = new OperatorCommandHandler(this);
   }

   @Override
   protected void initDefaultMapHelper() {
      setMapHelper(new ReceivedMapView(this));
   }

   @Override
   protected void initEmptyMapHelper() {
      setMapHelper(new ReceivedLayoutListener(this));
   }

   @Override
   public void initViews(View view) {
      setupFromAddress(view, ViewIdConstants.ReceivedFragment_from_layout);
      setupToAddress(view, ViewIdConstants.ReceivedFragment_to_layout);
      setupPriceLayout(ViewIdConstants.ReceivedFragment_price);
      setupTextField(view, ViewIdConstants.ReceivedFragment_trip_notes);
      setupKeepUserButton(view);
      callButton = (IconTextButton) view.findViewById(ViewIdConstants.trip_received_call_btn);
      inviteButton = (IconTextButton) view.findViewById(ViewIdConstants.invite_btn);
      setupConfirmButton(view);
      setupCancelButton(view);

      // CallEnabledState and CallVisibleState write to callButton, so the strategy is chosen only
      // after callButton is looked up above.
      initCallStrategy();
      initPickupHelper();
      setupUserAlertView(ViewIdConstants.ReceivedFragment_alert_unitsource_trip);
   }

   @Override
   protected ToAddressLayout setupToAddress(View view, @IdRes int toLayoutId) {
      ToAddressLayout addresses = (ToAddressLayout) view.findViewById(toLayoutId);
      if (addresses != null) {
         addresses.getEndIcon().setVisibility(View.GONE);
         if (trip.hasDropoff()) {
            addresses.getAddressView().setText(trip.dropoff.address);
         }
         // The dropoff address is still filled in, but the whole to-address layout is hidden on
         // this screen.
         addresses.setVisibility(View.GONE);
      }
      return addresses;
   }

   @Override
   protected PriceLayout setupPriceLayout(int priceLayout) {
      // Looks in contentView rather than a passed view; a missing layout is skipped, and the price
      // is hidden on this screen.
      PriceLayout layout = (PriceLayout) contentView.findViewById(priceLayout);
      if (layout != null) {
         layout.setVisibility(View.GONE);
      }
      return layout;
   }

   public void initPickupHelper() {
      pickupHelper = new TripEventHandler(mainActivity);
   }

   public boolean setupKeepUserButton(View view) {
      keepUserButton = (IconTextButton) view.findViewById(ViewIdConstants.ReceivedFragment_keep_user_btn);
      keepUserLayout = view.findViewById(ViewIdConstants.ReceivedFragment_keep_user_layout);
      // Returns false when either view is missing from the layout, leaving keepUserCommandId at
      // its default of 0.
      if ((keepUserButton == null) || (keepUserLayout == null)) {
         return false;
      }
      // Hidden for user-source trips, when the ENABLE_KEEP_USER config is off, or when the trip
      // already carries the ENABLE_KEEP_USER flag.
      if (isUserMode ||
              !AppConfig.getBoolean("ENABLE_KEEP_USER") ||
              trip.hasStatusFlag(DriverFeature.ENABLE_KEEP_USER)) {
         keepUserLayout.setVisibility(View.GONE);
         return false;
      }
      keepUserLayout.setVisibility(View.VISIBLE);
      keepUserCommandId = mainActivity.getIntResource(AppConstants.ReceivedFragment_KEEP_USER_COMNAMD_ID);
      keepUserButton.setVisibility(View.VISIBLE);
      keepUserButton.setText(Integer.valueOf(StringResourceIds.trip_confirm_keep_user_btn));
      keepUserButton.setIconResource(DrawableResources.ic_keep_user);
      // The current trip id and position are read at click time, not when the button is set up.
      keepUserButton.setOnClickListener(clicked -> mainActivity.sendCommand(new DriverCmdCommand(keepUserCommandId,
              mainActivity.getCurrentTrip().tripId, LocationTracker2.getInstance().latLng)));
      return true;
   }

   protected void initCallStrategy() {
      callStrategy = chooseCallStrategy();
      // Logs the chosen strategy's class name before applying it to this fragment.
      ErrorLogger.log("\u0110\u1ed1i t\u01b0\u1ee3ng hi\u1ec3n th\u1ecb S\u0110T: " + callStrategy.getClass().getSimpleName());
      callStrategy.update(this);
   }

   /**
    * The first matching rule wins: the VIP flag gives CallVisibleState, a GUEST_FROM_DRIVER source
    * gives ReceivedViewHider, and user mode or an enabled call button gives CallEnabledState.
    * Otherwise the operator resource gives ContactStateUpdater, and InviteStateUpdater is the
    * fallback. For example, a user-source trip with a paid promo gets CallVisibleState, because
    * the VIP check comes first.
    */
   public FragmentUpdater chooseCallStrategy() {
      if (trip.hasStatusFlag(DriverFeature.ENABLE_SHOW_PHONE_VIP_USER)) {
         return new CallVisibleState(this);
      } else if (trip.source == SenderType.GUEST_FROM_DRIVER) {
         return createGuestStrategy();
      } else if (isUserMode) {
         return createCallEnabledState();
      } else if (callButtonEnabled) {
         return createCallEnabledState();
      } else if (mainActivity.getBooleanRes(ResConfigIds.ENABLE_INVITE_AND_CALL_WITH_OPERATOR)) {
         return createOperatorStrategy();
      } else {
         return createDefaultStrategy();
      }
   }

   /**
    * Protected factories let a subclass swap one strategy's type without changing the selection
    * order.
    */
   protected FragmentUpdater createDefaultStrategy() {
      return new InviteStateUpdater(this);
   }

   protected CallEnabledState createCallEnabledState() {
      return new CallEnabledState(this);
   }

   protected ReceivedViewHider createGuestStrategy() {
      return new ReceivedViewHider(this);
   }

   protected ContactStateUpdater createOperatorStrategy() {
      return new ContactStateUpdater(this);
   }

   protected void setupCancelButton(View view) {
      cancelButton = view.findViewById(ViewIdConstants.driver_cancel_btn);
      // cancelTrip only opens the cancel-reason dialog; nothing is cancelled by the click itself.
      cancelButton.setOnClickListener(clicked -> cancelTrip());
   }

   @Override
   public void onClick(View view) {
      // The strategies pass this fragment to callButton.enableClick, so call-button clicks land
      // here and dial the guest.
      if (view.getId() == ViewIdConstants.trip_received_call_btn) {
         callGuest();
      }
   }

   @Override
   public synchronized void handle(Packet2 packet) {
      // Packets that arrive before onViewAttached creates the handler are dropped.
      if (eventHandler2 != null) {
         eventHandler2.handle(packet);
      }
   }

   @Override
   public synchronized <T> void write(Packet packet) {
      // Writes are dropped once released is set, or before initPickupHelper has run.
      if (!released && pickupHelper != null) {
         pickupHelper.write(packet);
      }
   }

   @MethodAlias("processOperatorCatched")
   public void processOperatorCatched() {
      // Acts only when the trip's cancel state is CATCHED_CAR.
      if (trip.cancelState == TripCancelState.CATCHED_CAR) {
         // When the map is loaded but not visible, only catchedAlertPending is set and no dialog
         // appears; otherwise the flag is cleared and the dialog, vibration and status run
         // immediately.
         if (mainActivity.mapManager.isMapLoaded() && !mainActivity.mapManager.isMapVisible()) {
            catchedAlertPending = true;
         } else {
            catchedAlertPending = false;
            DuplicateButtonDialog dialog =
                    buildConfirmDialog(StringResourceIds.trip_confirm_alert_catched_user);
            mainActivity.showDialog(dialog);
            MainHelper.vibrateAndShowStatus(mainActivity, MessageType2.OPERATOR_CATCHED);
         }
      }
   }

   @Override
   public synchronized <T> void setValue(int messageType, T args) {
      // Message 50 runs the operator-catched check, 1012 shows the offline notice, and 1010 builds
      // a new pickup helper; other types are ignored.
      if (messageType == 50) {
         processOperatorCatched();
      } else if (messageType == 1012) {
         showOfflineNotice();
      } else if (messageType == 1010) {
         // The new TripEventHandler replaces the old one, and write uses it from then on.
         initPickupHelper();
      }
   }

   /**
    * Besides showing the notice, it hides the keep-user layout, the bottom panel's button and the
    * cancel button; each is null-checked, because the layout may lack it or it may not be set up
    * yet.
    */
   protected void showOfflineNotice() {
      SimpleDialog dialog = new SimpleDialog(mainActivity,
              Integer.valueOf(StringResourceIds.runable_mode_notice_offline_mode));
      mainActivity.showDialog(dialog);
      if (keepUserLayout != null) {
         keepUserLayout.setVisibility(View.GONE);
      }
      if (bottomPanel != null) {
         bottomPanel.hideButton();
      }
      if (cancelButton != null) {
         cancelButton.setVisibility(View.GONE);
      }
   }

   /**
    * Always returns true after opening the cancel-reason dialog.
    */
   public boolean cancelTrip() {
      showCancelDialog();
      return true;
   }

   public void callGuest() {
      // The call flag is set before dialing, and the call-user command goes through the timeout
      // handler instead of sendCommand.
      trip.setEventFlagBool(TripStatus2.GOING_CALL_GUEST, true);
      UiUtils.callNumber(mainActivity, trip.phone);
      sendCallUserCommand();
   }

   public boolean confirmReceived() {
      return sendConfirmCommand();
   }

   /**
    * Advances the navigator to the next state with no extra arguments, and always reports success.
    */
   public boolean sendConfirmCommand() {
      mainActivity.getNavigator().moveToNextState(true, new Object[0]);
      return true;
   }

   /**
    * Stops alert sounds, clears notifications and closes the top dialog before advancing, so none
    * of them stay on screen after the state change.
    */
   public boolean confirmAndFinish() {
      AlertPlayer.stopAllAndClearNotification(mainActivity);
      mainActivity.dismissTopDialog();
      return confirmReceived();
   }

   public IconTextButton setupConfirmButton(View view) {
      IconTextButton btn = (IconTextButton) view.findViewById(ViewIdConstants.trip_confirm_gapkhach_btn);
      btn.setOnClickListener(clicked -> {
         // A driver too far from the pickup gets the far-user dialog instead, and confirming from
         // that dialog finishes anyway.
         if (isWithinCatchDistance()) {
            confirmAndFinish();
         }
      });
      return btn;
   }

   /**
    * Switches to CallEnabledState at any time, overriding the strategy picked in initViews, and
    * applies it immediately.
    */
   public void enableCallButton() {
      callButtonEnabled = true;
      callStrategy = new CallEnabledState(this);
      callStrategy.update(this);
   }

   protected void showPhoneNumber(String phone) {
      callButton.setText(phone);
   }

   protected void updateCallButtonState() {
      // With calling enabled, the button shows the disabled icon and the not-allowed text, and the
      // panel button is hidden; otherwise only the panel button is disabled.
      if (callButtonEnabled) {
         callButton.showIconNoClick(DrawableResources.btn_received_take_phone_disable_bkg);
         callButton.setText(Integer.valueOf(StringResourceIds.trip_confirm_not_allow_call_user));

         if (bottomPanel != null) {
            bottomPanel.hideButton();
         }
      } else if (bottomPanel != null) {
         bottomPanel.disableButton();

      }
   }

   public boolean isWithinCatchDistance() {
      // A limit of 0 or less turns the check off. For example, with a limit of 200 and the driver
      // 350 from the pickup, the far-user dialog shows and false is returned; at 150 from the
      // pickup it returns true.
      int minDistance = AppConfig.getInt("MIN_CATCHED_USER_DISTANCE_ALERT");
      if ((minDistance > 0) && (LocationTracker2.getInstance().getDistanceTo(trip.pickup.location) > minDistance)) {
         DuplicateButtonDialog dialog =
                 buildConfirmDialog(StringResourceIds.trip_confirm_alert_catched_far_user);
         mainActivity.showDialog(dialog);
         return false;
      }
      return true;
   }

   public DuplicateButtonDialog buildConfirmDialog(int messageRes) {
      // The positive button confirms through confirmAndFinish; the negative button gets a label
      // but no listener here.
      return (new AlertDialogBuilder())
              .setMessage(Integer.valueOf(messageRes))
              .setPositiveText(StringResourceIds.trip_confirm_gapkhach_btn)
              .setPositiveListener(clicked -> {
                 // a deferred catch alert has not shown the route yet
                 if (!catchedAlertPending) {
                    mapHelper.onEvent(1, null);
                 }
                 confirmAndFinish();
              })
              .setNegativeText(Integer.valueOf(StringResourceIds.btn_exit))
              .build(mainActivity);
   }

   public void showCancelDialog() {
      // Lists cancel reasons for the GOING state; TagCommandCallback receives the command the
      // driver picks.
      CommandDialogFragment dialog = CommandDialogFragment.newInstance(
              StringResourceIds.trip_confirm_reason_cancel, TripStatus.GOING, CommandShowType.GOING_CANCEL);
      dialog.setCommandListener(TagCommandCallback.create(this));
      mainActivity.showDialogFragment(dialog);
   }

   public void dismissCommandDialog() {
      // Closes the top dialog only when it is a CommandDialogFragment, so any other dialog stays
      // open.
      if ((mainActivity != null) && (mainActivity.getTopDialog() != null)
              && (mainActivity.getTopDialog() instanceof CommandDialogFragment)) {
         mainActivity.dismissTopDialog();
      }
   }

   protected void checkDriverGone() {
      // Sends the driver-gone command on each location update where the trip lacks
      // NOTICE_DRIVER_GONE and the driver is closer to the pickup than MAX_DRIVER_GONE_DISTANCE.
      if (!trip.hasStatusFlag(DriverFeature.NOTICE_DRIVER_GONE) &&
              (LocationTracker2.getInstance().getDistanceTo(trip.pickup.location) < maxDriverGoneDistance)) {
         sendDriverGoneCommand();
      }
   }

   protected void sendDriverGoneCommand() {
      DriverGoneCommand command = new DriverGoneCommand(trip.tripId,
              LocationTracker2.getInstance().latLng);
      mainActivity.sendCommand(command);
   }

   protected void checkSlowCatched() {
      // Skipped when disabled, already flagged, or after MAX_SLOW_CATCH_COUNT warnings.
      if (!isSlowCatchEnabled() || trip.hasStatusFlag(DriverFeature.SLOW_CATCHED_WARNING) ||
              (slowCatchCount >= MAX_SLOW_CATCH_COUNT)) {
         return;
      }
      // For example, received at time T with timeDelay 300000 ms, the warning posts on updates at
      // T+300000 or later, until the count cap is reached; only those updates are counted.
      if (System.currentTimeMillis() >= (receivedTimeMillis + slowCatchedConfig.timeDelay)) {
         ++slowCatchCount;
         mainActivity.sendCommand(new DriverCmdCommand(
                 mainActivity.getIntResource(AppConstants.ReceivedFragment_SLOW_CATCHED_WARNING),
                 trip.tripId, LocationTracker2.getInstance().latLng));
      }
   }

   protected void sendCallUserCommand() {
      // The command id is read from this fragment's resources, while the slow-catch id is read
      // through mainActivity.
      int hasCallGuestCommandId = getResources().getInteger(AppConstants.HAS_CALL_USER_COMNAMD_ID);
      mainActivity.getTimeoutHandler().sendMessage(new DriverCmdCommand(hasCallGuestCommandId,
              trip.tripId, LocationTracker2.getInstance().latLng));
   }

   @Override
   public void release() {
      // After the base release, it cancels the panel's delayed work and closes an open
      // cancel-reason dialog.
      super.release();
      if (bottomPanel != null) {
         bottomPanel.cancelDelayed();
      }
      dismissCommandDialog();
   }

   public boolean isSlowCatchEnabled() {
      // A null config counts as disabled.
      return (slowCatchedConfig != null) && slowCatchedConfig.status;
   }

   public InviteController getBottomPanel() {
      return bottomPanel;
   }

   @Override
   public boolean accept(int messageType, Location argument) {
      // Each location update runs the driver-gone check first and then the slow-catch check; the
      // return is always true.
      checkDriverGone();
      checkSlowCatched();
      return true;
   }

   @Override
   @CallSuper
   public void onChanged(int delay, int key) {
      super.onChanged(delay, key);
   }
}
