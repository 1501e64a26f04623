/*
 * Decoded EVENT_STATE_TRIP message with trip times, positions, distance, duration and fuel; the
 * state helpers compare the tripState byte with StateType values.
 */
package unnamed;

import com.peltafen.android.serializer.model.PackedDateTime;
import com.google.android.gms.maps.model.LatLng;

public class EventStateTripMessage implements ReceivedMessage
{
	@PropertyField(index = 0)
	public boolean	tripActive;

	@PropertyField(index = 1)
	public byte	tripState;

	@PropertyField(index = 2)
	public PackedDateTime	startTime;
	@PropertyField(index = 3)
	public LatLng startLocation;

	@PropertyField(index = 4)
	public PackedDateTime	endTime;
	@PropertyField(index = 5)
	public LatLng endLocation;

	@PropertyField(index = 6)
	public int	distance;

	@PropertyField(index = 7)
	public int	duration;

	@PropertyField(index = 8)
	public int	fuel;

	@PropertyField(index = 9)
	public byte		flags;

	@PropertyField(index = 10)
	public short		extra;

	@Override
	public MessageType getType() {
		return MessageType.EVENT_STATE_TRIP;
	}

	public boolean isStopState()
	{
		// tripState 2 is stop, 1 on, 3 off and 4 stop again; any other byte, such as 0, makes all
		// four helpers false.
		return tripState == StateType.STOP.getValue();
	}

	public boolean isOnState()
	{
		return tripState == StateType.ON.getValue();
	}

	public boolean isOffState()
	{
		return tripState == StateType.OFF.getValue();
	}

	public boolean isStopAgainState()
	{
		return tripState == StateType.STOP_AGAIN.getValue();
	}
}
