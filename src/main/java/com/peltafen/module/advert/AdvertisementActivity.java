/*
 * Full-screen landscape advertisement screen showing a looping image slideshow; showVideo and
 * startVideo can switch it to a looping video instead. onCreate sizes a kilobyte-based memory
 * cache to an eighth of the heap and calls startSlideshow, which fills imageUrls and starts a
 * BitmapLoadTask for the first URL. Each finished task calls onBitmapLoaded, which shows that
 * image and starts the task for the next index, so downloads run one after another in list order.
 * After the last one, showSlideshow collects the bitmaps from the cache or from IMAGE_DIR and
 * hands them to SlideshowAnimationListener, which shares the index field.
 */
package com.peltafen.module.advert;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.base.DeviceCheck;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.BitmapSampler;
import unnamed.LayoutIds;
import unnamed.ErrorLogger;
import unnamed.ResAnimIds;
import unnamed.ViewIdConstants;

/**
 * Acts as its own BitmapListener, so every BitmapLoadTask reports back here, and as the click
 * listener for the back button.
 */
public class AdvertisementActivity extends BaseActivity implements View.OnClickListener, BitmapListener {
    /**
     * Keyed by image URL and measured in kilobytes through BitmapCache's sizeOf.
     */
    private LruCache<String, Bitmap> imageCache;
    private VideoView videoView;
    /**
     * Package-private because SlideshowAnimationListener sets each slide on this view.
     */
    ImageView imageView;
    /**
     * Index in imageUrls of the image being loaded, then of the slide on screen; showSlideshow
     * resets it to 0 and SlideshowAnimationListener advances it.
     */
    int index = 0;
    /**
     * Stays null until startSlideshow fills it, so onBitmapLoaded and showSlideshow depend on that
     * call having run first.
     */
    private List<String> imageUrls = null;
    /**
     * Holds the task currently in the download chain; it is null only briefly while onBitmapLoaded
     * starts the next one.
     */
    private AsyncTask loadTask;

    // Storage Permissions
    private static final int REQUEST_CODE=1;
    /**
     * Computed once when the class loads. Files are named after the last URL segment, so two URLs
     * ending in the same name share one file.
     */
    public static final String IMAGE_DIR =
            Environment.getExternalStorageDirectory().toString()+"/driver_images";
    /**
     * The whole array is requested together whichever of the two checks fails.
     */
    private static String[] PERMISSIONS= {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handle landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Handle full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Comes after requestWindowFeature, because a window feature has to be requested before
        // content is added to the window.
        setContentView(LayoutIds.advertisement_activity);

        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        // Example: with a 256 MB heap, maxMemory is 262144 KB and the cache holds 32768 KB,
        // charged per bitmap as its byte count divided by 1024.
        this.imageCache = new BitmapCache(this, cacheSize);

        videoView = (VideoView) findViewById(ViewIdConstants.Advertisement_video);
        imageView = (ImageView) findViewById(ViewIdConstants.Advertisement_image);

        imageView.setVisibility(View.VISIBLE); // always show image first
        findViewById(ViewIdConstants.Advertisement_back).setOnClickListener(this);

        // Starts the download chain; the first image reaches the screen through onBitmapLoaded.
        startSlideshow(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(loadTask != null) {
            // Cancelling stops the download chain once the screen is destroyed.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIdConstants.Advertisement_back){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Playback and the slide animation are stopped before the default back handling finishes
        // the activity; exitPending is a field of the BaseActivity parent.
        if(videoView.isPlaying()){
            videoView.stopPlayback();
        }
        imageView.clearAnimation();
        exitPending = true;
        super.onBackPressed();
    }

    /**
     * Each permission is checked on its own, and a missing one triggers a request for the whole
     * PERMISSIONS array under REQUEST_CODE. requestPermissions returns at once, so the caller
     * carries on before the user answers.
     */
    public void requestStoragePermissions(Activity activity) {
        int permissions = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If storage permission is not given then request for External Storage Permission
        if (permissions != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
        if(ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * Called from BitmapLoadTask's background work. It writes the bitmap as PNG to IMAGE_DIR plus
     * the last URL segment and returns that path, or null when the file cannot be created or
     * written; for example .../zeiss/g.jpg is saved as driver_images/g.jpg, PNG-encoded despite
     * its extension.
     */
    final String saveBitmap(String url, Bitmap bitmap) {
        String path = null;

        if(DeviceCheck.isMarshmallowOrLater()) {
            requestStoragePermissions(this);
        }

        // String.split drops trailing empty strings, so for a URL ending in a slash the segment
        // before that slash becomes the file name.
        String[] parts = url.split("/");
        String fileName = parts[parts.length - 1];
        File dir = new File(IMAGE_DIR);
        // The directory is created only while external storage is mounted; mkdir creates the last
        // level only.
        if(CollectionUtils.isExternalStorageMounted()){
            if (!dir.exists()) {
                dir.mkdir();
            }
        }

        String filePath = IMAGE_DIR + '/' + fileName;

        File f = new File(filePath);
        // An existing file is reused and overwritten by the stream below.
        if(!f.exists() && CollectionUtils.isExternalStorageMounted()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // The quality value of 100 has no effect because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // path is set only after a successful write, so any exception above leaves null to
            // return.
            path = filePath;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }

        return  path;
    }

    /**
     * Builds a looping AnimationDrawable from every file in IMAGE_DIR, four seconds per frame, and
     * sets it as the image view's background; setBackground needs API 16, hence the annotation.
     */
    @TargetApi(16)
    private void detectScreenSize() {
        File dir = new File(IMAGE_DIR);
        File[] directoryListing = dir.listFiles();

        AnimationDrawable frameAnimation = new AnimationDrawable();

        int interval = 4000; // 4 seconds
        for (File child : directoryListing) {
            // load
            Bitmap bitmap = BitmapSampler.decodeSampledFile(child.getAbsolutePath());
            BitmapDrawable frameImage = new BitmapDrawable(getResources(), bitmap);
            frameAnimation.addFrame(frameImage, interval);
        }
        frameAnimation.setOneShot(false);

        ImageView androidImage = imageView;
        androidImage.setBackground(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Returns at once while the image view is not visible, for example after showVideo has hidden
     * it.
     */
    private void showSlideshow(){
        if (imageView.getVisibility() != View.VISIBLE) {
            return;
        }

        index = 0;
        final List<Bitmap> bitmaps = new ArrayList<>();
        for(String url : imageUrls) {
            Bitmap bitmap = getCachedBitmap(url);
            // On a cache miss (for example after an eviction) the saved file is decoded; a URL
            // found in neither place adds null to the list.
            if(bitmap == null) {
                String[] parts = url.split("/");
                String fileName = parts[parts.length - 1];
                bitmap = BitmapFactory.decodeFile(IMAGE_DIR + '/' + fileName);
            }
            bitmaps.add(bitmap);
        }

        Animation animation = AnimationUtils.loadAnimation(this, ResAnimIds.image_animation);

        // The listener gets this same list and drives every later slide change.
        Animation.AnimationListener listener = new SlideshowAnimationListener(this, bitmaps);
        animation.setAnimationListener(listener);

        // setFillAfter keeps the animation's end state on the view once it finishes, and reset
        // rewinds it before the first start.
        animation.setFillAfter(true);
        animation.reset();

        // Slide 0 goes up first, matching the reset index; clearAnimation stops any running
        // animation before the new one starts.
        imageView.setImageBitmap(bitmaps.get(this.index));
        imageView.clearAnimation();
        imageView.startAnimation(animation);
    }

    /**
     * Runs on the main thread from BitmapLoadTask.onPostExecute; a failed download delivers null,
     * which empties the view but does not stop the chain. With 8 URLs, indexes 0 to 6 each start a
     * task for the next one, and at index 7 (size minus 1) showSlideshow takes over.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        loadTask = null;
        imageView.setImageBitmap(bitmap);

        if (this.index < imageUrls.size() - 1) {
            this.index++;
            // Follow-up tasks use the two-argument constructor, so only the first download shows a
            // progress dialog.
            loadTask = new BitmapLoadTask(this, this).execute(imageUrls.get(index));
        } else {
            showSlideshow();
        }
    }

    /**
     * Keeps the first bitmap stored for a URL; a later bitmap for the same URL is dropped rather
     * than replacing it.
     */
    public void cacheBitmap(String url, Bitmap bitmap) {
        Bitmap cached = getCachedBitmap(url);
        if (cached == null) {
            this.imageCache.put(url, bitmap);
        }
    }

    /**
     * Returns null on a miss, including an entry evicted to stay within the kilobyte budget.
     */
    public Bitmap getCachedBitmap(String url) {
        return this.imageCache.get(url);
    }

    /**
     * Hiding the image view also makes showSlideshow return early while the video is shown.
     */
    private void showVideo(String videoPath){
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoPath = "/storage/emulated/0/DCIM/Camera/20160727_105626.mp4";
        startVideo(videoPath);
    }

    /**
     * Any current playback is stopped before the new path is set; LoopingPreparedListener turns on
     * looping once the player is prepared, and start is issued right away.
     */
    private void startVideo(String videoPath) {
        File videoFile = new File(videoPath);


        // A missing file only logs an error; the views keep the state showVideo gave them.
        if (!videoFile.exists()) {
            ErrorLogger.log("No video file");
            return;
        }

        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new LoopingPreparedListener(this));

        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.requestFocus();
        videoView.start();
    }

    /**
     * Switches the screen to image mode, copies the fixed slideImages array into a new imageUrls
     * list in order, and starts the first download.
     */
    private void startSlideshow(List<String> imageUrls) {
        if(videoView.isPlaying()){
            videoView.stopPlayback();
        }

        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);

        String slideImages[] = {
                "http://www.w3schools.com/css/trolltunga.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/g.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/l.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/m.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/a.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/b.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/c.jpg",
                "http://mediafiles.allaboutsymbian.com/808/zeiss/h.jpg"};

        this.imageUrls = new ArrayList<>();
        int len = slideImages.length;
        for (int j = 0; j < len; j++) {
            String url = slideImages[j];
            this.imageUrls.add(url);
        }

        // This activity is passed as owner, listener and dialog host, with showProgress true, so a
        // dialog stays up until the first bitmap is delivered.
        loadTask = new BitmapLoadTask(this, this, true, this).execute(this.imageUrls.get(0));
    }
}
