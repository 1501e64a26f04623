/*
 * Byte values of trip states that EventStateTripMessage compares its tripState against.
 */
package unnamed;

enum StateType
{
	NONE(0x00),
	ON(0x01),
	STOP(0x02),
	OFF(0x03),
	STOP_AGAIN(0x04);

	StateType(int value)
	{
		this.value = value;
	}

	private int value;

	public final int getValue()
	{
		return value;
	}
}
