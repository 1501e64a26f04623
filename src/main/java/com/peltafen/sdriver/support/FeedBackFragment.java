/*
 * Lets the user send feedback with a title, a body and at most one image from the camera or the
 * gallery. initViews wires the form and an optional hotline button. Tapping the image slot opens a
 * chooser dialog whose two buttons start activities for a result, and onActivityResult records the
 * chosen image in imageUri. submit checks both fields, downsamples and JPEG-compresses that image,
 * and sends the record together with the host activity's data model. onEvent closes the wait
 * dialog and, when the reply is accepted, returns to the support list.
 */
package com.peltafen.sdriver.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltafen.base.base.AbstractFragment;
import com.peltafen.base.base.BackPressHandler;
import com.peltafen.base.base.DeviceCheck;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.widget.ExpandableRowLayout;
import com.peltafen.widget.ExtendedEditText;
import com.peltafen.widget.IconTextButton;
import com.peltafen.widget.ImageWithItemRemove;
import com.peltafen.widget.ItemClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.ByteArrayItem;
import unnamed.DrawableResources;
import unnamed.DriverFeedbackPayload;
import unnamed.DriverFeedbackRequest;
import unnamed.EventListener;
import unnamed.FeedbackRecord;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.StyleRes2;
import unnamed.ToastUtils;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class FeedBackFragment extends AbstractFragment implements View.OnClickListener, BackPressHandler, ItemClickListener, EventListener {
    /**
     * This is the longest side, in pixels, that decodeUri aims for when it picks a sample size.
     */
    protected static final int MAX_IMAGE_SIZE = 720;

    /**
     * Set in onViewAttached, where the cast requires a SupportActivity host.
     */
    SupportActivity activity;
    /**
     * The single image to send, which is null when none is chosen or after it is removed.
     */
    protected Uri imageUri;
    /**
     * A new dialog is created each time the chooser opens, and takePhoto and pickImage dismiss it.
     */
    private Dialog selectDialog;
    /**
     * Being static, this is shared by every instance of the fragment and outlives it;
     * createImageFile deletes the previous file through it.
     */
    protected static File tempImageFile;
    /**
     * Counts free image slots. It starts at 1, drops on each OK result and rises when the image is
     * removed, and the chooser opens only while it is non-zero.
     */
    private int imageSlots = 1;
    private ExtendedEditText titleInput;
    private ExtendedEditText contentInput;
    private ImageWithItemRemove imageView;

    public static FeedBackFragment newInstance() {
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(newArguments(StringResourceIds.feedback, LayoutIds.feedback_fragment));
        return fragment;
    }

    @Override
    public void onViewAttached(View targetView) {
        super.onViewAttached(targetView);
        activity = (SupportActivity) getActivity();
        activity.detectScreenSize();
        targetView.setBackgroundColor(ContextCompat.getColor(activity, ColorResources.white_full));

    }

    @Override
    public void initViews(View targetView) {
        titleInput = (ExtendedEditText) targetView.findViewById(ViewIdConstants.feedback_sent_title);
        contentInput = (ExtendedEditText) targetView.findViewById(ViewIdConstants.feedback_sent_content);

        IconTextButton hotline = (IconTextButton) targetView.findViewById(ViewIdConstants.feedback_hotline);
        String hotlineNumber = AppConfig.getString("HOTLINE_NUMBER");
        // TextUtils.isEmpty also covers a missing value, so a null or empty hotline number hides
        // the button.
        if (!TextUtils.isEmpty(hotlineNumber)) {
            hotline.setVisibility(View.VISIBLE);
            hotline.setText(hotlineNumber);
            // The lambda captures the number read here, so the button keeps calling that number.
            hotline.setOnClickListener(view -> UiUtils.callNumber(activity, hotlineNumber));

        } else {
            hotline.setVisibility(View.GONE);
        }

        View btnSubmit = targetView.findViewById(ViewIdConstants.feedback_sent_btn);
        btnSubmit.setOnClickListener(this);

        imageView = (ImageWithItemRemove) targetView.findViewById(ViewIdConstants.feedback_image_first);
        // The slot starts as a placeholder with the remove control hidden. onActivityResult and
        // onItemClick switch between this state and the chosen image.
        imageView.setImageResource(DrawableResources.ic_image_bkg);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setRemoveVisibility(View.GONE);
        // This fragment is both the remove listener, through onItemClick, and the click listener
        // that opens the chooser.
        imageView.setRemoveListener(this);
        imageView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // One handler serves the submit button, the image slot and the chooser's two buttons, and
        // it tells them apart by view id.
        int resourceId = view.getId();
        if (resourceId == ViewIdConstants.feedback_sent_btn) {

            // Nothing is sent when checkNetwork reports no connection.
            if (activity.checkNetwork()) {
                submit();
            }
        } else if (resourceId == ViewIdConstants.selector_camara_btn) {
            this.takePhoto();
        } else if (resourceId == ViewIdConstants.selector_album_btn) {
            this.pickImage();

        } else if (resourceId == ViewIdConstants.feedback_image_first && this.imageSlots != 0) {
            // The chooser opens only while a slot is free, so taps on a filled slot do nothing.
            showSelectDialog();
        }
    }

    protected void submit() {
        // Both fields are checked after trimming, so text of only spaces counts as empty. The
        // title is checked first, and only one toast is shown.
        if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
            ToastUtils.showSimple(activity, StringResourceIds.feedback_validate_title);

        } else if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            ToastUtils.showSimple(activity, StringResourceIds.feedback_validate_content);

        } else {
            // The wait dialog stays open until onEvent dismisses it.
            Dialogs.show(activity);
            DriverFeedbackRequest request = new DriverFeedbackRequest(this);
            FeedbackRecord feedbackRecord = new FeedbackRecord();

            // This empty title is overwritten below by the data model's title. The typed title is
            // sent as the subtitle and the body as the note.
            feedbackRecord.title = "";
            feedbackRecord.subtitle = titleInput.getText().toString();
            feedbackRecord.note = contentInput.getText().toString();

            feedbackRecord.title = activity.dataModel.title;
            // The rating field carries the data model's id.
            feedbackRecord.rating = activity.dataModel.id;

            // The image list is always non-null, and it stays empty when there is no usable image.
            feedbackRecord.images = new ArrayList<>();

            if (imageUri != null) {
                Bitmap bitmap = decodeUri(imageUri);
                // If the image cannot be decoded, the feedback is still sent without it.
                if (bitmap != null) {
                    ByteArrayItem byteItem = new ByteArrayItem(compressBitmap(bitmap));
                    feedbackRecord.images.add(byteItem);
                }
            }

            // The request holds this fragment, whose onEvent handles the outcome.
            request.executeWithRetryFlag(feedbackRecord, 1, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, then replaces this fragment with a fresh support list.
        UiUtils.hideSoftKeyboard(activity);
        activity.showFragment(SupportFragment.newInstance());
    }

    @Override
    public <T> void onEvent(int event, T errorInfo) {
        // The wait dialog shown by submit is closed on every outcome.
        Dialogs.dismiss(activity);

        // Success needs a non-null reply with its accepted flag set. A null or refused reply shows
        // the failure toast and keeps the form as typed.
        if (errorInfo != null && ((DriverFeedbackPayload) errorInfo).accepted) {
            ToastUtils.showSimple(activity, StringResourceIds.feedback_send_success);

            onBackPressed();
        } else {
            ToastUtils.showSimple(activity, StringResourceIds.feedback_send_fail);
        }
    }

    private void showSelectDialog() {
        selectDialog = new Dialog(activity, StyleRes2.Theme_Dialog);
        LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(activity, LayoutIds.dialog_select_image, null);
        ExpandableRowLayout cameraButton = (ExpandableRowLayout) linearLayout.findViewById(ViewIdConstants.selector_camara_btn);
        // Both chooser buttons route to onClick, which tells them apart by id.
        cameraButton.setOnClickListener(this);
        ExpandableRowLayout albumButton = (ExpandableRowLayout) linearLayout.findViewById(ViewIdConstants.selector_album_btn);
        albumButton.setOnClickListener(this);

        selectDialog.setContentView(linearLayout);
        selectDialog.show();
    }

    private void takePhoto() {
        // selectDialog is set here, because this method is reached only from a button inside that
        // dialog.
        this.selectDialog.dismiss();
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The shared temp file is replaced, and the previous one deleted, before the camera is
            // told where to write.
            this.tempImageFile = createImageFile();
            Uri uri = UiUtils.getFileUri(this.activity, this.tempImageFile );

            if (DeviceCheck.isAtLeastNougat()) {
                // From Nougat on, the intent also grants read permission on the target Uri.
                intent.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            }

            // "output" is the extra the camera reads as its target Uri, so the full photo lands in
            // the temp file. Request code 1 marks it as a camera result.
            intent.putExtra("output", uri);
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            // Any failure while preparing or starting the camera is only logged, and the image
            // slot stays unchanged.
            ErrorLogger.logObject( e );
        }

    }

    /**
     * Works on the static tempImageFile: it deletes the previous file, then creates a new one in
     * external storage with a unique name between the "temp" prefix and the ".PNG" suffix.
     */
    public static File createImageFile() throws IOException {
        // This is null on first use, so there is nothing to delete.
        if (tempImageFile != null) {
            tempImageFile .delete();
        }

        return File.createTempFile("temp", ".PNG", Environment.getExternalStorageDirectory());
    }

    private void pickImage() {
        this.selectDialog.dismiss();
        try {
            // Request code 2 marks a gallery pick. If no activity handles the intent, the
            // exception is swallowed and nothing happens.
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException ignored) {
            ;
        }

    }

    @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            // Only OK results change the image, so a cancel leaves the current state.
            if( resultCode == Activity.RESULT_OK ) {

                // 1: photo taken with the camera, 2: image picked from the gallery
                switch( requestCode ) {
                    case 1:
                        // The camera wrote into tempImageFile, so that file's path becomes the
                        // image Uri.
                        imageUri = Uri.parse(tempImageFile.getAbsolutePath());
                        break;

                    case 2:
                        // The gallery returns the picked image's Uri in the result data.
                        imageUri = data.getData();
                        break;
                }

                imageView.setImageUri(imageUri);
                imageView.setImageScaleType( ImageView.ScaleType.CENTER_CROP );
                imageView.setRemoveVisibility(View.VISIBLE);

                // This runs for any request code once the result is OK, marking the slot used so
                // the image slot stops opening the chooser.
                imageSlots--;
            }

        } catch (Exception ignored) { ; }
    }

    /**
     * Encodes as JPEG at quality 50 into memory, and the bytes become the single image in the
     * record.
     */
    private byte[] compressBitmap( Bitmap bitmap ) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        bitmap.compress( Bitmap.CompressFormat.JPEG, 50, os );
        return os.toByteArray();
    }
    /**
     * Returns the ratio of the longest side to requiredSize, rounded to the nearest integer, or 1
     * when the image already fits. For example, 3000 by 2000 with 720 gives 3000 / 720 = 4.17,
     * which rounds to 4. A 900-pixel side gives 1.25, which rounds to 1, so no downsampling
     * happens.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int requiredSize) {
        int height = options.outHeight;
        int width = options.outWidth;

        int scale = 1;
        int biggestSide = width;
        if (biggestSide < height) {
            biggestSide = height;
        }

        if (biggestSide > requiredSize) {
            scale = Math.round(((float) biggestSide / requiredSize));
        }

        return scale;
    }

    /**
     * Resolves the Uri to a file path and decodes that file in two passes. A query for the DATA
     * column supplies the path, and when the query returns no cursor the Uri's own path is used.
     * Returns null when the file cannot be decoded, which submit checks.
     */
    public Bitmap decodeUri(Uri uri) {
        Bitmap bitmap = null;

        String filePath;
        String filePathColumn[] = {MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = this.activity.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
        } else {
            filePath = uri.getPath();
        }

        // First pass reads only the bounds to pick a sample size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(filePath, options);

        // The second pass decodes the pixels at this sample size. The decoder rounds the sample
        // size down to a power of two, and RGB_565 uses two bytes per pixel.
        options.inSampleSize = calculateSampleSize(options, MAX_IMAGE_SIZE);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, options);

        return bitmap;
    }

    @Override
    public void onItemClick(View targetView) {
        // Removing the image clears imageUri and frees the slot, so submit sends no image and the
        // chooser can open again.
        imageUri = null;
        imageSlots ++;
        ((ImageWithItemRemove) targetView).setImageResource( DrawableResources.ic_image_bkg );
        ((ImageWithItemRemove) targetView).setImageScaleType( ImageView.ScaleType.CENTER_INSIDE );
        ((ImageWithItemRemove) targetView).setRemoveVisibility(View.GONE);
    }
}
