package unnamed;

/**
 * Chế độ màn hình bật hoặc thả sáng
 *
 * Được sử dụng để lưu thiết lập người dùng
 *
 */
public enum ScreenMode {
    SCREEN_ON, //Mở màn hình
    SCREEN_OFF; //Thả sáng cho màn hình

    /**
     * Ham chuyen so nguyen ve dung che do bat/tat man hinh
     * @param screenMode
     * @return
     */
    public static ScreenMode fromOrdinal(int screenMode) {
        // Any ordinal outside the range, such as a stored -1, gives SCREEN_OFF, although
        // getKeepScreen defaults to SCREEN_ON.
        for (ScreenMode mode : ScreenMode.values()) {
            if (mode.ordinal() == screenMode) {
                return mode;
            }
        }
        return ScreenMode.SCREEN_OFF;
    }

}
