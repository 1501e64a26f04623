/*
 * Carries relogin data: a logged-in flag, a session key, a bitmask telling which ReloginModel
 * fields the payload holds, and the packed payload itself. toModel reads the payload field by
 * field into a new ReloginModel, and verifyChecksum compares the unsigned byte sum of the session
 * key with an expected value.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.peltafen.android.serializer.model.ByteStream;
import com.peltafen.parcelable.ReloginModel;

import java.lang.reflect.Field;

public class ReloginInfo {

	@PropertyField(index = 0)
	public boolean loggedIn;
	
	@PropertyField(index = 1)
	public byte[] sessionKey;
	
	@PropertyField(index = 2)
	public int flags;
	
	@PropertyField(index = 3, readOnly = true)
	public byte[] payload;
 
	public ReloginModel toModel() {
		ReloginModel model = new ReloginModel();
		try {
			Class<?> modelClass = ReloginModel.class;
			SparseBooleanArray indexMap = new SparseBooleanArray();
			// Bit i of flags set means the ReloginModel field with PropertyField index i is
			// present; only indexes 0 to 31 fit in the int.
			for (int i = 0; i < 32; i++) {
				boolean bit = ((flags & (1 << i)) != 0);
				if (bit) {
					indexMap.put(i, bit);
				}
			}
			ByteStream ois = ByteStream.wrap(payload);
			Field[] fields = SerializerHelper.getFields(modelClass);
			for (Field field : fields) {
				PropertyField anno = field.getAnnotation(PropertyField.class);
				// Fields are read from one sequential stream in getFields order, skipping absent
				// ones, so that order has to match how the payload was written.
				if (indexMap.get(anno.index())) {
					SerializerHelper.setFieldValue(field, model, ois, anno);
				}
			}
		} catch (Exception e) {
			// Any failure is only logged; the partly filled model is still returned.
			ErrorLogger.log("", e);
		}
		return model;
	}
	
	public boolean hasSessionKey() {
		return (sessionKey != null && sessionKey.length != 0);
	}
	
	public boolean verifyChecksum(int checkSum) {
		boolean ok = false;
		int sum = 0;
		// With no session key the result is false and nothing is logged.
		if  (hasSessionKey()) {
			for (int i = 0; i < sessionKey.length; i++) {
				// Masking with 0xFF adds each byte as 0 to 255; for example {1, -1} sums to 256.
				sum += (int) sessionKey[i] & 0xFF;
			}

			ok = (sum == checkSum);

			if (!ok) {
				ErrorLogger.log("isCheckSumSessionKey sum = " + sum + "; checksumSessionKey = " + checkSum);
			}
		}

		return ok;
	}
}
