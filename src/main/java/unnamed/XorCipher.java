/*
 * Scrambles byte arrays by XOR with key bytes plus a half-reversal step, and reverses both.
 * encrypt XORs each byte with one of four key bytes chosen by position mod 4, then applies
 * swapHalves; decrypt undoes swapHalves first, then applies the same XOR. The WithKeys pair first
 * derives a key stream from inputKey, XORing it with bytes of keys picked by index mod 3, then
 * cycles that stream over the data, with the same swap order. Each decrypt inverts its encrypt
 * only when given the same key arrays.
 */
package unnamed;

public class XorCipher {

	public static byte[] encrypt(byte[] data, byte[] updateKey) {

		// data must be non-null and updateKey needs at least 4 bytes; byte i uses updateKey[2],
		// [0], [1], [3] for i mod 4 = 0, 1, 2, 3.
		byte[] encryptedData = new byte[data.length];

		for (int i = 0; i < data.length; ++i) {
			if (i % 4 == 0) {
				encryptedData[i] = (byte) ((int) data[i] ^ updateKey[2]);
			}
			if (i % 4 == 1) {
				encryptedData[i] = (byte) ((int) data[i] ^ updateKey[0]);
			}
			if (i % 4 == 2) {
				encryptedData[i] = (byte) ((int) data[i] ^ updateKey[1]);
			}
			if (i % 4 == 3) {
				encryptedData[i] = (byte) ((int) data[i] ^ updateKey[3]);
			}
		}

		byte[] returns = swapHalves(encryptedData);
		return returns;
	}

	public static byte[] decrypt(byte[] updateKey, byte[] encryptedData) {
		// Null or empty input returns null, while encrypt of an empty array returns an empty
		// array.
		if (encryptedData == null || 0 == encryptedData.length) {
			return null;
		}

		// Runs before the XOR because encrypt XORs first and swaps last, and the key byte depends
		// on position.
		encryptedData = unswapHalves(encryptedData);
		byte[] decryptedData = new byte[encryptedData.length];

		for(int i = 0; i < encryptedData.length; i++) {
			if (i % 4 == 0) {
				decryptedData[i] = (byte) ((int) encryptedData[i] ^ updateKey[2]);
			}
			if (i % 4 == 1) {
				decryptedData[i] = (byte) ((int) encryptedData[i] ^ updateKey[0]);
			}
			if (i % 4 == 2) {
				decryptedData[i] = (byte) ((int) encryptedData[i] ^ updateKey[1]);
			}
			if (i % 4 == 3) {
				decryptedData[i] = (byte) ((int) encryptedData[i] ^ updateKey[3]);
			}
		}

		return decryptedData;
	}

	public static byte[] encryptWithKeys(byte[] dataEncrypt, byte[] inputKey, byte[] keys) {
		if (null == dataEncrypt || dataEncrypt.length == 0) {
			return null;
		}
		byte[] dataEncrypted = new byte[dataEncrypt.length];
		// đoạn này chưa tối ưu
		int keyLenght = inputKey.length;
		byte[] xorKey = new byte[keyLenght];
		for (int i = 0; i < xorKey.length; i++) {
			if (i % 3 == 0) {
				xorKey[i] = (byte) ((int) inputKey[i] ^ keys[1]);
			}
			if (i % 3 == 1) {
				xorKey[i] = (byte) ((int) inputKey[i] ^ keys[0]);
			}
			if (i % 3 == 2) {
				xorKey[i] = (byte) ((int) inputKey[i] ^ keys[3]);
			}
		}
		for (int i = 0; i < dataEncrypt.length; ++i) {
			// Data byte i uses xorKey[i % length], so a 5-byte key repeats every 5 data bytes; an
			// empty inputKey makes the modulo throw.
			dataEncrypted[i] = (byte) ((int) dataEncrypt[i] ^ xorKey[i % xorKey.length]);
		}

		byte[] returnData = swapHalves(dataEncrypted);
		return returnData;
	}

	public static byte[] decryptWithKeys(byte[] keys, byte[] encryptData, byte[] inputKey) {
		if (null == encryptData || encryptData.length == 0) {
			// Null or empty input comes back unchanged instead of null, unlike decrypt.
			return encryptData;
		}
		// Undone first, mirroring encryptWithKeys, which swaps last.
		encryptData = unswapHalves(encryptData);
		byte[] returnData = new byte[encryptData.length];
		// đoạn này chưa tối ưu
		int keyLenght = inputKey.length;
		byte[] xorKey = new byte[keyLenght];
		for (int i = 0; i < xorKey.length; i++) {
			if (i % 3 == 0) {
				xorKey[i] = (byte) ((int) inputKey[i] ^ keys[1]);
			}
			if (i % 3 == 1) {
				xorKey[i] = (byte) ((int) inputKey[i] ^ keys[0]);
			}
			if (i % 3 == 2) {
				xorKey[i] = (byte) ((int) inputKey[i] ^ keys[3]);
			}
		}

		for (int i = 0; i < encryptData.length; i++) {
			returnData[i] = (byte) ((int) encryptData[i] ^ xorKey[i % xorKey.length]);
		}

		return returnData;
	}

	/**
	 * Hoán đổi 2 vị trí
	 */
	private static byte[] swapHalves(byte[] data) {
		// A one-byte array comes back as the same instance; any other length gets a new array.
		if (data.length == 1)
			return data;

		byte[] swappedData = new byte[data.length];
		// Reverses the first half and the rest separately; with odd length the middle byte goes
		// with the second part, so {1,2,3,4,5} becomes {2,1,5,4,3}.
		int halfLen = data.length / 2;

		for (int i = 0; i < halfLen; i++) {
			swappedData[i] = data[halfLen - i - 1];
		}

		for (int i = halfLen; i < data.length; i++) {
			int x = i - halfLen + 1;
			swappedData[i] = data[data.length - x];
		}

		return swappedData;
	}

	private static byte[] unswapHalves(byte[] enData) {
		if (enData.length == 1)
			return enData;

		byte[] deData = new byte[enData.length];
		// Each part is a plain reversal, so this yields the same mapping as swapHalves, only
		// filled from the end; {2,1,5,4,3} maps back to {1,2,3,4,5}.
		int halfLen = enData.length / 2;

		for (int i = halfLen - 1; i >= 0; i--) {
			deData[i] = enData[halfLen - i - 1];
		}

		for (int i = deData.length - 1; i >= halfLen; i--) {
			deData[i] = enData[deData.length - 1 - i + halfLen];
		}

		return deData;
	}
}
