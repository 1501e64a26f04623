/*
 * Wraps one byte array as a single property annotated with the SIGNED_32 data type.
 */
package unnamed;

import android.renderscript.Element;

public class ByteArrayItem {
    @PropertyField(index = 0, dataType = Element.DataType.SIGNED_32)
    public byte[] data;

    public ByteArrayItem(byte[] data) {
        this.data = data;
    }
}
