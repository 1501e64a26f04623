/*
 * Sends packets to the blackbox over the owner's Gatt: enqueue serialises a Packet, logs it and
 * splits its bytes into chunks of at most 15 bytes on the inherited sendQueue, and sendBytes
 * writes one chunk to the owner's characteristic. Failures either disconnect the owner or raise
 * ServiceException.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.peltafen.module.blackbox.PacketSender;

import java.util.Arrays;

@SuppressLint("NewApi")
public class BlackboxSender extends PacketSender {
	final BlackboxBleConnection owner;
	public static final int DEFAULT_QUEUE_SIZE = 50;

	/** Kích thước 1 gói */
	private final int chunkSize;

	public BlackboxSender(BlackboxBleConnection owner) {
		super();
		this.owner = owner;
		chunkSize = 15;
	}

	/** chia 1 gói tin thành các gói tin con nhỏ */
	@Override
	public synchronized void enqueue(Packet msg) {
		// An exception is logged and swallowed, so any chunks already queued stay queued.
		try {
			byte[] allBytes = msg.toBytes();
			// Log các bản tin chuẩn bị gửi tới kermit
			ErrorLogger.logBbOutgoing(msg);
			int start = 0, end = 0;
			// Tách thành từng chunk để đưa vào queue.
			int packetNumber = (int) Math.ceil((float) allBytes.length
					/ (float) chunkSize);
			byte[] bytes = null;
			for (int i = 0; i < packetNumber; i++) {
				if (start + chunkSize > allBytes.length) {
					end = allBytes.length;
				} else {
					end = start + chunkSize;
				}
				bytes = Arrays.copyOfRange(allBytes, start, end);
				sendQueue.add(bytes);
				start += chunkSize;
			}
		} catch (Exception e) {
			ErrorLogger.log("sendThread: sendMessage " + e.getMessage());
		}
	}

	@Override
	public synchronized boolean sendBytes(byte[] ma)
			throws ServiceException {
		// Null or empty input returns false without writing; a missing characteristic or Gatt
		// disconnects the owner and returns false; a refused write throws.
		boolean status = false;
		if (ma != null && ma.length > 0) {
			if (owner.gattCharacteristic != null && owner.gatt != null) {
				owner.gattCharacteristic.setValue(ma);
				status = owner.gatt.writeCharacteristic(owner.gattCharacteristic);
				if (!status) {
					throw new ServiceException("Lỗi không gửi được bản tin");
				}
			} else {
				ErrorLogger
						.log("initGattCharacteristic: chưa khởi tạo mGattCharacteristic: "
								+ owner.gattCharacteristic
								+ ";mBluetoothGatt = "
								+ owner.gatt);
				owner.handleDisconnect(owner.gatt);
			}
		}
		return status;
	}

	@Override
	public synchronized int getPendingCount() {
		int pendingCount = 0;
		return pendingCount;
	}

	@Override
	public int getQueueLimit() {
		// Fixed limit of 50 reported to the base sender.
		return DEFAULT_QUEUE_SIZE;
	}
}
