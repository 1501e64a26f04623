/*
 * Keeps a 64-bit value and reads or writes bit ranges described by a BitRange offset and length.
 * After writing, setBit and setBits pass the whole new value back to the range through
 * updateValue.
 */
package unnamed;

public class BitField
{
    private long value;

    public BitField()
    {
        this.value = 0;
    }

    public BitField(long v)
    {
        this.value = v;
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long value)
    {
        this.value = value;
    }

    public long getBits(BitRange bitRange)
    {
        // Shifts the range down and masks it with 2^length − 1. For example, offset 4 and length 3
        // on value 112 (binary 1110000) gives 112 >> 4 = 7, and 7 & 7 = 7.
        return (value >> bitRange.getOffset()) & ((long) Math.pow(2, bitRange.getLength()) - 1);
    }

    public boolean isBitSet(BitRange bitRange)
    {
        // Tests only the single bit at the offset; the range length plays no part here.
        return (value & (long) Math.pow(2, bitRange.getOffset())) > 0;
    }

    public BitField setBit(BitRange bitRange, boolean on)
    {
        if (on)
        {
            this.value |= (1L << bitRange.getOffset());
        } else
        {
            this.value &= ~(1L << bitRange.getOffset());
        }

        // Clears the other bits of the range above the offset bit, so afterwards the range holds
        // just 0 or 1.
        for (int i = 1 + bitRange.getOffset(); i < bitRange.getOffset() + bitRange.getLength(); i++)
        {
            this.value &= ~(1L << i);
        }
        bitRange.updateValue(this.value);
        return this;
    }

    public BitField setBits(BitRange bitRange, int subValue)
    {
        // Accepts 0 through 2^length − 1, so length 3 takes 0–7. Any other value is logged and the
        // value is left unchanged.
        if ((subValue >= 0) && !(subValue >= Math.pow(2, bitRange.getLength())))
        {
            this.value |= ((long) subValue << bitRange.getOffset());
            bitRange.updateValue(this.value);
        } else
        {
            ErrorLogger.log("Giá trị truyền vào không phù hợp = " + subValue);
        }
        return this;
    }

    public void clear()
    {
        this.value = 0;
    }
}
