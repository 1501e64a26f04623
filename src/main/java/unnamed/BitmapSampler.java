package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Xem Tài liệu Android về việc tải ảnh bitmap:
 * http://developer.android.com/training/displaying-bitmaps/load-bitmap.html#load-bitmap
 * <p/>
 * http://developer.android.com/guide/topics/graphics/2d-graphics.html#bitmap
 * http://developer.android.com/training/displaying-bitmaps/index.html
 */
public class BitmapSampler {

    /**
     * Shared by all decode calls; changing it through setMaxSize affects every later decode in the
     * process.
     */
    public static int maxSize = 720;

    /**
     * Đặt kích thước tối đa dùng khi lấy mẫu ảnh.
     *
     * @param maxSize - Kích thước tối đa (pixel).
     */
    public static void setMaxSize(final int maxSize) {
        BitmapSampler.maxSize = maxSize;
    }

    /**
     * Tính hệ số lấy mẫu khi chiều cao hoặc chiều rộng của ảnh lớn hơn kích thước tối đa
     *
     * @param opts    - Các tùy chọn bitmap đã giải mã kích thước
     * @param maxSize - Kích thước tối đa (Pixel)
     * @return Hệ số lấy mẫu (1 nếu ảnh không vượt quá kích thước tối đa)
     */
    public static int getSampleSize(final BitmapFactory.Options opts, final int maxSize) {
        final int maxDim = Math.max(opts.outHeight, opts.outWidth);
        // Rounds rather than using powers of two; for example a 2000x1000 image with maxSize 720
        // gives round(2000/720) = round(2.78) = 3.
        return maxDim > maxSize ? Math.round((float) maxDim / (float) maxSize) : 1;
    }


    /**
     * Tính hệ số lấy mẫu để làm giảm kích thước bộ nhớ bằng cách lấy mẫu chiều cao và chiều rộng của ảnh ban đầu
     * Hệ số là lũy thừa của 2 (2, 4, 8, v.v.)
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minWidth, int minHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: 1000x800 with a 200x200 minimum gives halves 500x400; the loop doubles to 2
        // (250x200 still fits), stops at 4 (125 < 200), so the result is 2.
        if (height > minHeight || width > minWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Tính giá trị inSampleSize lớn nhất là lũy thừa của 2 mà vẫn giữ chiều cao và chiều rộng không nhỏ hơn kích thước yêu cầu
            while ((halfHeight / inSampleSize) >= minHeight
                    && (halfWidth / inSampleSize) >= minWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * Giải mã ảnh từ tệp với hệ số lấy mẫu theo kích thước tối đa để giảm bộ nhớ sử dụng.
     */
    public static Bitmap decodeSampledFile(final String path) {

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha, so transparent images lose their
        // transparency.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = true;

        // Chỉ lấy thông tin kích thước của ảnh, không giải mã toàn bộ ảnh.
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled; for an unreadable path
        // they stay at -1 and the sample size becomes 1.
        BitmapFactory.decodeFile(path, opts);

        // Thiết lập hệ số lấy mẫu để giảm bộ nhớ sử dụng
        opts.inSampleSize = getSampleSize(opts, maxSize);

        // Giải mã đầy đủ ảnh.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }


    /**
     * Khi sử dụng phương thức này, quá trình tải sẽ xảy ra trong hai bước. Đầu tiên, nó đọc giới hạn của ảnh, sau đó xác định cách nó cần được lấy mẫu.
     * Sau đó ảnh được giải mã từ dữ liệu đã đọc vào bộ nhớ đệm.
     */
    public static Bitmap decodeSampledStream(final InputStream stream) {

        final ByteArrayOutputStream buffer =
                new ByteArrayOutputStream();

        int nRead;
        final byte[] data = new byte[1024];

        try {
            // The whole stream is buffered into memory because a decode consumes the stream, and
            // the bounds pass and the real decode each need a fresh copy of the bytes.
            while ((nRead = stream.read(data)) >= 0)
                buffer.write(data, 0, nRead);

        } catch (final IOException e) {
            e.printStackTrace();
        }

        try {
            buffer.flush();

        } catch (final IOException e) {
            e.printStackTrace();
        }

        // Đọc ảnh luồng
        final ByteArrayInputStream data1 = new ByteArrayInputStream(buffer.toByteArray());
        // A second copy of the bytes is made so the full decode starts from the beginning again.
        final ByteArrayInputStream data2 = new ByteArrayInputStream(buffer.toByteArray());

        // Giải mã kích thước của ảnh
        final BitmapFactory.Options opts = new BitmapFactory.Options();

        // Chỉ lấy thông tin kích thước của ảnh, không giải mã toàn bộ ảnh.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(data1, null, opts);


        // Giải mã ảnh với hệ số lấy mẫu
        final BitmapFactory.Options opts2 = new BitmapFactory.Options();
        // opts2 is a fresh Options, so the default config applies here, unlike decodeSampledFile,
        // which forces RGB_565.
        opts2.inSampleSize = getSampleSize(opts, maxSize);

        return BitmapFactory.decodeStream(data2, null, opts2);
    }
}
