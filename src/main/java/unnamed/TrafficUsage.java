package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.util.Pair;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.dialog.SimpleDialogBuilder;
import com.peltafen.driver.resources.R;

/**
 * Đo lượng dữ liệu được truyền đi/nhận về, tổng cộng hoặc trong một giai đoạn nhất định
 */
public class TrafficUsage {

    /**
     * Kiểm tra đối tượng PackageName có tồn tại cục bộ hay không
     *
     * @return TRUE        - Nếu tồn tại đối tượng PackageName
     * FALSE       - Nếu không tìm thấy đối tượng PackageName hoặc context null / packageName rỗng
     */
    public static boolean isPackageExists(Context context, String packageName) {
        boolean isExists = false;
        // A null context or empty name returns false before any lookup, so nothing is logged for
        // these inputs.
        if (null == context || TextUtils.isEmpty(packageName))
            return isExists;
        try {
            // Only the thrown NameNotFoundException marks a missing package; the returned info
            // itself is not used.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            isExists = true;
        } catch (final PackageManager.NameNotFoundException e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - isExistsPackage Không tìm thấy package: " + e.getMessage());
        }
        return isExists;
    }

    /**
     * Lấy giá trị Uid của ứng dụng (package), nếu ứng dụng (package) không tồn tại thì trả về -1
     *
     * @param context     Đối tượng Context
     * @param packageName Tên gói của ứng dụng
     * @return Giá trị Uid nếu tìm thấy package, ngược lại trả về -1
     */
    public static int getPackageUid(Context context, String packageName) {
        // Unlike isPackageExists, there is no null check here, so a null context throws instead of
        // returning -1.
        final PackageManager packageManager = context.getPackageManager();
        int uid = -1;
        try {
            // The uid comes from the package's ApplicationInfo; -1 stays the result when the
            // package is not installed, and callers passing it on to TrafficStats or bucket
            // matching will then match nothing useful.
            uid = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - getPackageUid Không tìm thấy package: " + e.getMessage());
        }
        return uid;
    }

    /**
     * Lấy tổng số byte nhận (dữ liệu byte)
     *
     * @return Tổng lượng dữ liệu byte nhận
     */
    public static long getTotalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    /**
     * Lấy tổng số byte (dữ liệu byte) đã gửi đi
     *
     * @return Tổng lượng dữ liệu byte phát đi
     */
    public static long getTotalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    /**
     * Lấy tổng số byte (dữ liệu byte) nhận từ lưu lượng truy cập cục bộ - Mạng lưới điện thoại / mạng 3G / mạng 4G
     *
     * @return Tổng số byte (dữ liệu byte) nhận từ lưu lượng cục bộ
     */
    public static long getMobileRxBytes() {
        return TrafficStats.getMobileRxBytes();
    }

    /**
     * Lấy tổng số byte (dữ liệu byte) gửi đi từ lưu lượng truy cập cục bộ - Mạng lưới điện thoại / mạng 3G / mạng 4G
     *
     * @return Tổng số byte (dữ liệu byte) gửi đi từ lưu lượng cục bộ
     */
    public static long getMobileTxBytes() {
        return TrafficStats.getMobileTxBytes();
    }

    /**
     * Lấy tổng số byte nhận từ lưu lượng truy cập NON cục bộ (ví dụ Wifi): tổng trừ đi phần di động
     *
     * @return Lượng dữ liệu byte nhận từ lưu lượng truy cập NON cục bộ
     */
    public static long getNonMobileRxBytes() {
        // TrafficStats reports each total as its own snapshot, so traffic counted between the two
        // calls can skew the difference slightly; if either call returns the unsupported sentinel
        // the result is not a real byte count.
        return TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
    }

    /**
     * Lấy tổng số byte (dữ liệu byte) gửi đi từ lưu lượng truy cập NON cục bộ (ví dụ Wifi): tổng trừ đi phần di động
     *
     * @return Lượng dữ liệu byte  gửi đi từ lưu lượng truy cập NON cục bộ
     */
    public static long getNonMobileTxBytes() {
        // Same rule as the receive side: a non-mobile estimate made by subtracting two independent
        // snapshots, only meaningful when both counters are supported on the device.
        return TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
    }

    /**
     * Lấy tổng số byte (dữ liệu byte) nhận bằng Uid có được của một ứng dụng (package)
     *
     * @param uid Giá trị Uid của ứng dụng (package)
     * @return Tổng số byte nhận được
     */
    public static long getUidRxBytes(int uid) {
        return TrafficStats.getUidRxBytes(uid);
    }

    /**
     * Lấy tổng số byte (dữ liệu byte) gửi đi bằng Uid có được của một ứng dụng (package)
     *
     * @param uid Giá trị Uid của ứng dụng (package)
     * @return Tổng số byte gửi đi
     */
    public static long getUidTxBytes(int uid) {
        return TrafficStats.getUidTxBytes(uid);
    }

    /**
     * Lấy byte nhận (dữ liệu byte) của thiết bị từ {@link ConnectivityManager#TYPE_MOBILE} trong một khoảng thời gian xác định
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager
     * @param subscriberId        Subscriber id của SIM, lấy bằng {@link TelephonyManager#getSubscriberId()}
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte nhận trong một khoảng thời gian xác định - Return -1 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getDeviceRxBytes(NetworkStatsManager networkStatsManager, String subscriberId, long startTime, long endTime) {
        NetworkStats.Bucket summaryBucket;
        // -1 is returned only when the remote query throws; a successful query with no traffic
        // gives 0, so callers can tell failure from an idle period.
        long rxBytes = -1;
        try {
            summaryBucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    startTime, endTime);
        } catch (RemoteException e) {
            return rxBytes;
        }
        rxBytes = summaryBucket.getRxBytes();

        return rxBytes;
    }

    @TargetApi(23)
    public static long getDeviceRxBytes(Context context, NetworkStatsManager networkStatsManager, long startTime, long endTime) {
        // Always reads SIM slot 0; an empty subscriber id from getSubscriberId2 is passed on
        // unchanged to the query.
        String subscriberId = TrafficUsage.getSubscriberId2(context, 0);
        return getDeviceRxBytes(networkStatsManager, subscriberId, startTime, endTime);
    }

    /**
     * Lấy byte gửi (dữ liệu byte) của thiết bị từ {@link ConnectivityManager#TYPE_MOBILE} trong một khoảng thời gian xác định
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager
     * @param subscriberId        Subscriber id của SIM, lấy bằng {@link TelephonyManager#getSubscriberId()}
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte gửi trong một khoảng thời gian xác định - Return -1 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getDeviceTxBytes(NetworkStatsManager networkStatsManager, String subscriberId, long startTime, long endTime) {
        NetworkStats.Bucket summaryBucket;
        // Same -1 failure rule as getDeviceRxBytes: -1 only on RemoteException, 0 means no traffic
        // in the period.
        long txBytes = -1;
        try {
            summaryBucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    startTime, endTime);
        } catch (RemoteException e) {
            return txBytes;
        }
        txBytes = summaryBucket.getTxBytes();

        return txBytes;
    }

    @TargetApi(23)
    public static long getDeviceTxBytes(Context context, NetworkStatsManager networkStatsManager, long startTime, long endTime) {
        String subscriberId = TrafficUsage.getSubscriberId2(context, 0);
        return getDeviceTxBytes(networkStatsManager, subscriberId, startTime, endTime);
    }

    /**
     * Lấy byte được nhận từ mạng Wifi trong một khoảng thời gian
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte được nhận trong giai đoạn nhất định - Return -1 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getWifiRxBytesForPeriod(NetworkStatsManager networkStatsManager, long startTime, long endTime) {
        NetworkStats.Bucket summaryBucket;
        long rxBytes = -1;
        try {
            summaryBucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_WIFI,
                    "",
                    startTime, endTime);
        } catch (RemoteException e) {
            return rxBytes;
        }
        rxBytes = summaryBucket.getRxBytes();
        return rxBytes;
    }

    /**
     * Lấy byte được gửi từ mạng Wifi trong một khoảng thời gian
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte được gửi trong giai đoạn nhất định - Return -1 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getWifiTxBytesForPeriod(NetworkStatsManager networkStatsManager, long startTime, long endTime) {
        NetworkStats.Bucket summaryBucket;
        long txBytes = -1;
        try {
            summaryBucket = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_WIFI,
                    "",
                    startTime, endTime);
        } catch (RemoteException e) {
            return txBytes;
        }
        txBytes = summaryBucket.getTxBytes();
        return txBytes;
    }

    /**
     * Lấy byte nhận (dữ liệu byte) của một ứng dụng cụ thể từ {@link ConnectivityManager#TYPE_MOBILE} trong một khoảng thời gian xác định
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager - Không Null
     * @param subscriberId        Subscriber id của SIM, lấy bằng {@link TelephonyManager#getSubscriberId()}
     * @param uid                 Giá trị Uid của ứng dụng (package)
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte nhận trong một khoảng thời gian xác định - Return 0 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getAppRxBytes(NetworkStatsManager networkStatsManager, String subscriberId, int uid, long startTime, long endTime) {
        // Starts at 0 and stays 0 on RemoteException, so a failed query cannot be told apart from
        // an app that used no mobile data.
        long rxBytes = 0;
        NetworkStats.Bucket bucket;
        NetworkStats networkStats = null;
        try {
            networkStats = networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    startTime, endTime);
            // A do-while reads one bucket before checking hasNextBucket, so the first bucket is
            // always fetched even when the result set is empty; an empty fresh bucket is then
            // compared against the uid.
            do {
                // Cộng dồn byte của các bucket thuộc Uid
                bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                // querySummary returns buckets for every uid, and one uid can appear in several
                // buckets (for example per state or tag), so all matching buckets are summed.
                if (bucket.getUid() == uid) {
                    rxBytes += bucket.getRxBytes();
                }
            } while (networkStats.hasNextBucket());
        } catch (final RemoteException e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - " + e.getMessage());
        } finally {
            // networkStats stays null if the query itself threw, so the close is guarded; a
            // successful query must always be closed to release its resources.
            if (null != networkStats) {
                networkStats.close();
            }
        }
        return rxBytes;
    }

    @TargetApi(23)
    public static long getAppRxBytes(Context context, NetworkStatsManager networkStatsManager, int uid, long startTime, long endTime) {
        String subscriberId = TrafficUsage.getSubscriberId2(context, 0);
        return getAppRxBytes(networkStatsManager, subscriberId, uid, startTime, endTime);
    }

    /**
     * Lấy byte gửi đi của một ứng dụng cụ thể từ {@link ConnectivityManager#TYPE_MOBILE} trong một khoảng thời gian xác định
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager - Không Null
     * @param subscriberId        Subscriber id của SIM, lấy bằng {@link TelephonyManager#getSubscriberId()}
     * @param uid                 Giá trị Uid của ứng dụng (package)
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte gửi trong một khoảng thời gian xác định - Return 0 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getAppTxBytes(NetworkStatsManager networkStatsManager, String subscriberId, int uid, long startTime, long endTime) {
        NetworkStats.Bucket bucket;
        long txBytes = 0;
        NetworkStats networkStats = null;
        try {
            networkStats = networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_MOBILE,
                    subscriberId,
                    startTime, endTime);
            // Same per-uid summing as getAppRxBytes: every bucket is visited and only those whose
            // uid matches add their sent bytes.
            do {
                // Cộng dồn byte của các bucket thuộc Uid
                bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                if (bucket.getUid() == uid) {
                    txBytes += bucket.getTxBytes();
                }
            } while (networkStats.hasNextBucket());
        } catch (final RemoteException e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - " + e.getMessage());
        } finally {
            if (null != networkStats) {
                networkStats.close();
            }
        }
        return txBytes;
    }

    @TargetApi(23)
    public static long getAppTxBytes(Context context, NetworkStatsManager networkStatsManager, int uid, long startTime, long endTime) {
        String subscriberId = TrafficUsage.getSubscriberId2(context, 0);
        return getAppTxBytes(networkStatsManager, subscriberId, uid, startTime, endTime);
    }

    /**
     * Lấy byte nhận từ lưu lượng truy cập Wifi của một ứng dụng (package) cụ thể trong một khoảng thời gian xác định
     * <p>
     * Truy vấn theo {@link ConnectivityManager#TYPE_WIFI}
     * </p>
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager
     * @param uid                 Giá trị Uid của ứng dụng (package)
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte nhận trong một khoảng thời gian xác định - Return 0 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getWifiAppRxBytes(NetworkStatsManager networkStatsManager, int uid, long startTime, long endTime) {
        NetworkStats.Bucket bucket;
        long rxBytes = 0L;
        NetworkStats networkStats = null;
        try {
            networkStats = networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_WIFI,
                    "",
                    startTime, endTime);
            // Wifi variant of the per-uid loop; several buckets may share the uid, so their
            // received bytes are summed.
            do {
                // Cộng dồn byte của các bucket thuộc Uid
                bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                if (bucket.getUid() == uid) {
                    rxBytes += bucket.getRxBytes();
                }
            } while (networkStats.hasNextBucket());
        } catch (final RemoteException e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - " + e.getMessage());
        } finally {
            if (null != networkStats) {
                networkStats.close();
            }
        }
        return rxBytes;
    }

    /**
     * Lấy byte gửi đi từ lưu lượng truy cập Wifi của một ứng dụng (package) cụ thể trong một khoảng thời gian xác định
     * <p>
     * Truy vấn theo {@link ConnectivityManager#TYPE_WIFI}
     * </p>
     *
     * @param networkStatsManager Đối tượng NetworkStatsManager
     * @param uid                 Giá trị Uid của ứng dụng (package)
     * @param startTime           Thời gian bắt đầu theo mili giây
     * @param endTime             Thời gian kết thúc theo mili giây
     * @return Byte đã gửi trong một khoảng thời gian xác định - Return 0 nếu truy vấn thất bại
     */
    @TargetApi(23)
    public static long getWifiAppTxBytes(NetworkStatsManager networkStatsManager, int uid, long startTime, long endTime) {
        NetworkStats.Bucket bucket;
        long txBytes = 0;
        NetworkStats networkStats = null;
        try {
            networkStats = networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_WIFI,
                    "",
                    startTime, endTime);
            // Wifi variant of the per-uid loop; matching buckets add their sent bytes, all others
            // are skipped.
            do {
                // Cộng dồn byte của các bucket thuộc Uid
                bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                if (bucket.getUid() == uid) {
                    txBytes += bucket.getTxBytes();
                }
            } while (networkStats.hasNextBucket());
        } catch (final RemoteException e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - " + e.getMessage());
        } finally {
            if (null != networkStats) {
                networkStats.close();
            }
        }
        return txBytes;
    }

    /**
     * Lấy subscriberId của SIM
     * <p>
     * Tìm hiểu về subscriberId của SIM:
     * {@link TelephonyManager#getSubscriberId()}
     * </p>
     *
     * @param context  Đối tượng Context
     * @param simIndex Số SIM trong hệ thống Android - chỉ hỗ trợ SIM 0
     * @return - Return "" nếu simIndex khác 0 hoặc không thể truy xuất được subscriberId
     * - Return giá trị subscriberId trong các trường hợp còn lại
     * @see TelephonyManager
     */
    public static String getSubscriberId2(Context context, int simIndex) {
        String subscriberId = "";
        try {
            // Any simIndex other than 0 leaves the result as the empty string without touching
            // TelephonyManager.
            if (simIndex == 0) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                subscriberId = manager.getSubscriberId();
            }
        } catch (Exception e) {
            ErrorLogger.log(TrafficUsage.class.getSimpleName() + " - " + e.getMessage());
        }
        return subscriberId;
    }

    /**
     * Kiểm tra người sử dụng đã cấp quyền sử dụng dữ liệu lịch sử của các ứng dụng khác trong thiết bị
     * <p>
     * <b>android.permission.PACKAGE_USAGE_STATS</b>
     * </p>
     *
     * @param context Đối tượng Context
     * @return True - Đã cấp quyền, hoặc phiên bản thấp hơn Build.VERSION_CODES.M, hoặc thiết bị không có màn hình cài đặt quyền này.
     * False - Chưa cấp quyền truy cập
     */
    @TargetApi(23)
    public static boolean isUsageAccessGranted(Context context) {
        // Below API 23 the usage-stats query methods in this class are not used, so access is
        // reported as granted.
        if (Build.VERSION.SDK_INT < 23) return true;
        PackageManager packageManager = context.getPackageManager();
        // Thiết bị không có màn hình cài đặt quyền sử dụng thì coi như đã cấp quyền
        if (new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(packageManager) == null) return true;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Without the AppOps service, access cannot be confirmed, so it is reported as not
        // granted.
        if (null == appOpsManager) return false;
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as granted,
        // so the default and ignored modes both read as not granted.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    @TargetApi(21)
    public static Intent getUsageAccessSettingsIntent() {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }

    /**
     * Kiểm tra quyền truy cập lịch sử sử dụng dữ liệu, hiển thị dialog yêu cầu cấp quyền nếu cần
     *
     * @param activity        Đối tượng Activity
     * @param showForceDialog true - hiển thị một dialog để xác nhận việc truy cập dữ liệu lịch sử của các ứng dụng khác từ người sử dụng
     *                        <p>
     *                        Click vào nút cài đặt của dialog để mở màn hình cấp quyền
     *                        </p>
     * @return false - Đã hiển thị dialog vì chưa có quyền {@link #isUsageAccessGranted(Context)}
     * true - Các trường hợp còn lại (kể cả khi showForceDialog là false)
     */
    public static boolean checkUsageAccessPermission(BaseActivity activity, boolean showForceDialog) {
        // Before Marshmallow no dialog is ever shown and true is returned, matching
        // isUsageAccessGranted.
        if (!DeviceCheck.isMarshmallowOrLater())
            return true;
        // When showForceDialog is false the permission is not checked at all and true is returned
        // even if access is missing.
        if (showForceDialog && !TrafficUsage.isUsageAccessGranted(activity)) {
            new SimpleDialogBuilder()
                    .setMessage(R.string.main_alert_read_history_network_permission)
                    .setButtonText(R.string.btn_setting)
                    .setOnClickListener(UsageAccessClickListener.create(activity))
                    .setCancelable(false)
                    .show(activity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lưu lượng gửi đi của ứng dụng (đơn vị do {@link CollectionUtils#bytesToMegabytes} quy đổi):
     * - Có quyền PACKAGE_USAGE_STATS và thiết bị hỗ trợ NetworkStatsManager: byte gửi qua mạng di động từ {@link AppPrefs#getLastLoadAppTime()} đến hiện tại, giá trị thứ hai là -1
     * - Ngược lại: byte gửi theo uid của ứng dụng và tổng byte gửi qua mạng di động
     *
     * @return Cặp giá trị lưu lượng mạng gửi đi
     */
    public static Pair<Float, Float> getTrafficSummary(BaseActivity context, boolean isPermissionPackageUsageStats) {
        // If the own package is not found the uid is -1, and both branches below then query with
        // that value.
        final int uid = getPackageUid(context, context.getPackageName());
        Pair<Float, Float> value;
        // The first branch needs both the platform level and the caller's permission flag; the
        // flag is taken on trust and not rechecked here.
        if (DeviceCheck.isMarshmallowOrLater() && isPermissionPackageUsageStats) {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            value = new Pair<>(CollectionUtils.bytesToMegabytes(
                    getAppTxBytes(context, networkStatsManager, uid, AppPrefs.getLastLoadAppTime(), System.currentTimeMillis())),
                    -1F);
        } else {
            value = new Pair<>(
                    CollectionUtils.bytesToMegabytes(getUidTxBytes(uid)),
                    CollectionUtils.bytesToMegabytes(getMobileTxBytes()));
        }
        return value;
    }
}
