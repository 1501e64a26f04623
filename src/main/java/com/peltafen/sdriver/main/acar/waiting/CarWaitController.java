/*
 * Drives connection handling for the in-car waiting screen. Each ping acknowledgement is stored,
 * then passed to a distance tracker that is created on the first ping. The tracker's mapper opens
 * manual trip input with the latest ping's speed, the value it is given as a Float, and the
 * current location. Trip state requests share one PingRequest, built on the first call with no
 * clock and no customer. The state, event and info callbacks do nothing here.
 */
package com.peltafen.sdriver.main.acar.waiting;

import com.peltafen.sdriver.main.manualtrip.ManualTripFragment.ManualTripInput;
import com.peltafen.sdriver.main.wait.TripWaitPresenter2;

import unnamed.AckInfoMessage;
import unnamed.AckPingMessage;
import unnamed.ClockType;
import unnamed.CustomerState;
import unnamed.DistanceTracker;
import unnamed.LocationTracker2;
import unnamed.Mapper;
import unnamed.Packet;
import unnamed.PingRequest;

public class CarWaitController extends TripWaitPresenter2 {
   private DistanceTracker tripRenderer;
   /**
    * Set before the tracker runs on each ping and read inside the mapper, so the mapper depends on
    * at least one ping having arrived.
    */
   private AckPingMessage latestPing;

   public CarWaitController(TripWaitFragmentInCar fragment) {
      super(fragment.getMainActivity());
   }

   @Override
   public void onAckPing(Packet packet) {
      final AckPingMessage ping = (AckPingMessage) packet.message;
      this.latestPing = ping;
      // The tracker is created once, on the first ping, and kept for later pings; its mapper
      // reads the latest ping, so the speed passed on is the one from the most recent ping.
      if (this.tripRenderer == null) {
         this.tripRenderer = new DistanceTracker(new Mapper() {
            @Override
            public Object map(Object value) {
               // The mapped value is cast to Float, so the tracker must pass a Float; true is
               // returned in every case.
               CarWaitController.this.activity.getNavigator().showManualTripInput(new ManualTripInput(true, CarWaitController.this.latestPing.speed, ((Float) value).floatValue(), LocationTracker2.getInstance().latLng));
               return true;
            }
         });
      }

      // Every ping, the first one included, reaches the tracker after the null check.
      this.tripRenderer.onLocationChanged(packet);
   }

   @Override
   public PingRequest getTripState(int pingCount) {
      // The request is built once and cached, so later pingCount arguments are ignored:
      // getTripState(3) followed by getTripState(7) both return pingCount 3.
      if (this.tripState == null) {
         this.tripState = new PingRequest();
         this.tripState.pingCount = pingCount;
         this.tripState.clockType = ClockType.NONE;
         this.tripState.customerState = CustomerState.NO_CUSTOMER;
      }

      return this.tripState;
   }

   /**
    * No trip state, event or info handling happens while waiting in the car.
    */
   @Override
   public void onStateTrip(Packet packet) {

   }

   @Override
   public void onEventInfo(Packet packet) {

   }

   @Override
   public void onAckInfo(AckInfoMessage message) {

   }
}
