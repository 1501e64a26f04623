/*
 * Builds intents that let the user pick an image from gallery apps or capture one with a camera
 * app into a fixed temp file in the external cache, then turns the activity result into a bitmap.
 * getImageFromResult decides whether the result came from the camera, records its Uri in the
 * static selectedImageUri, decodes a downsampled bitmap, scales it to DEFAULT_MAX_SIZE pixels wide
 * and rotates it using EXIF data or the media store orientation. The camera writes to, and the
 * result is read from, the same path because getTempFile always uses one name. All state is static
 * and shared by every caller.
 */
package com.peltafen.widget.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringResourceIds;

public class ImagePicker {
    private static final String LOG_TAG = "ImagePicker";
    private static final String TEMP_FILE_NAME = "tempImage";
    private static final int DEFAULT_MAX_SIZE = 600;

    /**
     * Set on every RESULT_OK result; otherwise it keeps the value from the previous call, or null
     * if there was none.
     */
    public static Uri selectedImageUri;
    /**
     * Width the sampling loop in resizeBitmap tries to reach; the final scaling step targets
     * DEFAULT_MAX_SIZE instead.
     */
    public static int maxImageWidth = DEFAULT_MAX_SIZE;

    /**
     * Resolves every gallery activity and then every camera activity into package-pinned copies,
     * makes the last copy the chooser's main target and offers the rest as initial intents;
     * returns null when nothing resolves. For example, two gallery apps and one camera app give a
     * chooser targeting the camera copy, with both gallery copies as initial intents.
     */
    public static Intent createChooserIntent(Context context) {
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        File tempFile = getTempFile(context);
        // Before API 24 the camera gets a plain file Uri; from 24 on it gets a FileProvider
        // content Uri under the authority package name + ".provider", which must match a provider
        // the app declares or getUriForFile throws.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < 24 ? Uri.fromFile(tempFile)
                : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", tempFile));

        intentList = addResolvedIntents(context, intentList, pickIntent);
        intentList = addResolvedIntents(context, intentList, takePhotoIntent);

        if (intentList.size() > 0) {
            // remove takes the target out of the list so it is not repeated among the initial
            // intents.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    context.getString(StringResourceIds.app_name));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;
    }

    /**
     * Camera-only intent writing to the same temp file; FLAG_GRANT_READ_URI_PERMISSION lets the
     * camera app access the content Uri.
     */
    public static Intent createCameraIntent(Context context) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = Uri.fromFile(getTempFile(context));
        if (Build.VERSION.SDK_INT < 24) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            // The path is read back out of the file Uri to rebuild the File that FileProvider
            // needs.
            File file = new File(fileUri.getPath());
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return cameraIntent;
    }

    /**
     * For each activity that can handle templateIntent, adds a copy pinned to that activity's
     * package; the given list is changed in place and returned.
     */
    private static List<Intent> addResolvedIntents(Context context, List<Intent> intentList, Intent templateIntent) {
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(templateIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(templateIntent);
            intent.setPackage(packageName);
            intentList.add(intent);
            log("Intent: " + templateIntent.getAction() + " package: " + packageName);
        }
        return intentList;
    }

    /**
     * Returns null unless resultCode is RESULT_OK and the image can be opened and decoded.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        log("getImageFromResult, resultCode: " + resultCode);
        Bitmap bitmap = null;
        File imageFile = getTempFile(context);

        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage;
            // The result counts as camera output when there is no returned intent, no data Uri, or
            // a data Uri whose string contains the temp file path.
            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null ||
                    imageReturnedIntent.getData().toString().contains(imageFile.toString()));

            // Camera output is read from the temp file itself, which is why its rotation comes
            // from EXIF rather than the media store.
            if (isCamera) {
                selectedImage = Uri.fromFile(imageFile);
            } else {
                selectedImage = imageReturnedIntent.getData();
            }

            selectedImageUri = selectedImage;

            log("selectedImage: " + selectedImage);

            bitmap = resizeBitmap(context, selectedImage);
            if (bitmap != null) {
                bitmap = rotateBitmap(bitmap, getRotation(context, selectedImage, isCamera));
            }
        }

        return bitmap;
    }

    /**
     * Runs the full decode only to update selectedImageUri; the bitmap is discarded.
     */
    public static Uri getImageUri(Context context, int resultCode, Intent imageReturnedIntent) {
        getImageFromResult(context, resultCode, imageReturnedIntent);
        return selectedImageUri;
    }

    /**
     * Same file name on every call, so the Uri handed to the camera and the file read after the
     * result match; mkdirs makes sure the directory exists before the camera writes into it.
     */
    public static File getTempFile(Context context) {
        File imageFile = new File(context.getExternalCacheDir(), TEMP_FILE_NAME);
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }

    public static void deleteTempFile(Context context) {
        File imageFile = getTempFile(context);
        if (imageFile != null) {
            imageFile.delete();
        }
    }

    /**
     * Opens the Uri through the content resolver, so file and content Uris both work, and decodes
     * with the given inSampleSize; returns null when the Uri cannot be opened.
     */
    private static Bitmap decodeSampledBitmap(Context context, Uri uri, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
        log(options.inSampleSize + " sample method bitmap ... " + bitmap.getWidth() + " " + bitmap.getHeight());
        return bitmap;
    }

    /**
     * Decodes with sample sizes 5, 3, 2 and 1 in that order, stopping at the first bitmap at least
     * maxImageWidth wide, then scales uniformly so the width becomes DEFAULT_MAX_SIZE. With the
     * default 600: if sample 5 yields 240 wide the loop goes on, if sample 3 then yields 750 by
     * 1000 it stops, and the bitmap is scaled by 600 / 750 = 0.8 to 600 by 800. A bitmap still
     * narrower after sample 1 is scaled up.
     */
    private static Bitmap resizeBitmap(Context context, Uri uri) {
        int[] sample = {5, 3, 2, 1};
        Bitmap bitmap = null;
        // The bitmap == null test lets the first pass run; a failed decode on any pass returns
        // null at once, so a non-null bitmap reaches the scaling step.
        for (int i = 0; (i < sample.length && (bitmap == null || bitmap.getWidth() < maxImageWidth)); i++) {
            bitmap = decodeSampledBitmap(context, uri, sample[i]);
            if (bitmap == null) {
                return null;
            }
            log("resizer: new bitmap Width " + i + " = " + bitmap.getWidth());
            log("resizer: new bitmap Height " + i + " = " + bitmap.getHeight());
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) DEFAULT_MAX_SIZE) / width;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        return bitmap;
    }

    /**
     * Camera files carry their orientation in EXIF; gallery items carry it in the media store's
     * ORIENTATION column.
     */
    private static int getRotation(Context context, Uri imageUri, boolean isCamera) {
        int rotation;
        if (isCamera) {
            rotation = getExifRotation(context, imageUri);
        } else {
            rotation = getGalleryOrientation(context, imageUri);
        }
        log("Image rotation: " + rotation);
        return rotation;
    }

    /**
     * Reads EXIF from imageUri.getPath(), which is a filesystem path for file Uris such as the
     * camera temp file; any orientation other than the three plain rotations, and any exception,
     * yields 0.
     */
    private static int getExifRotation(Context context, Uri imageUri) {
        int result = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            ExifInterface exif = new ExifInterface(imageUri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the ORIENTATION value from the first row, or 0 when the query throws, returns no
     * cursor or has no rows; the cursor is closed in each case.
     */
    public static int getGalleryOrientation(Context context, Uri photoUri) {
        int result = 0;
        String[] projection = {MediaStore.Images.ImageColumns.ORIENTATION};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(photoUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                result = cursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the same bitmap when rotation is 0; otherwise returns a new, filtered bitmap whose
     * width and height swap for 90 and 270.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Every message is logged at error level under the ImagePicker tag.
     */
    private static void log(String message) {
        Log.e(LOG_TAG, message);
    }
}
