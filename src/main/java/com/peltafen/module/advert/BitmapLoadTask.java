/*
 * Loads one image URL off the main thread. doInBackground returns the owner's cached bitmap, or
 * downloads it and then stores it in the owner's memory cache and on disk. onPostExecute passes
 * the result to the listener. When asked to, it shows a progress dialog before the work and
 * dismisses it on delivery. AdvertisementActivity starts one task per URL, each after the previous
 * one has delivered.
 */
package com.peltafen.module.advert;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.Dialogs;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import unnamed.BitmapSampler;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    final AdvertisementActivity owner;

    private BitmapListener listener;
    private BaseActivity dialogActivity;
    private boolean showProgress;

    /**
     * Two-argument form: no progress dialog and no dialog host.
     */
    public BitmapLoadTask(AdvertisementActivity owner, BitmapListener listener){
        this(owner, listener, false, null);
    }

    public BitmapLoadTask(AdvertisementActivity owner, BitmapListener listener,
                   boolean showProgress, BaseActivity dialogActivity){
        this.owner = owner;
        this.listener = listener;
        this.showProgress = showProgress;
        this.dialogActivity = dialogActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground, so the dialog is up before the download
        // begins.
        if(showProgress) {
            Dialogs.show(dialogActivity);
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }

    protected Bitmap loadBitmap(String... params) {
        // Only the first parameter is read; further URLs are ignored.
        String url = params[0];

        // Load from cache
        Bitmap bitmap = null;
        // A cache hit skips both the network and the disk write.
        if (this.owner.getCachedBitmap(url) == null) {
            bitmap = downloadBitmap(url);
            // A failed download returns null without touching the cache or the disk.
            if (bitmap != null) {
                this.owner.cacheBitmap(url, bitmap);
                this.owner.saveBitmap(url, bitmap);
            }
        } else {
            bitmap = this.owner.getCachedBitmap(url);
        }

        return bitmap;
    }

    /**
     * Dismisses through owner while onPreExecute showed through dialogActivity;
     * AdvertisementActivity passes itself as both, so they refer to the same activity.
     */
    protected void deliverBitmap(Bitmap bitmap){
        if(showProgress) {
            Dialogs.dismiss(owner);
        }

        listener.onBitmapLoaded(bitmap);
    }

    /**
     * Opens the URL with its default connection and decodes the stream through BitmapSampler; a
     * malformed URL or any I/O failure returns null.
     */
    private Bitmap downloadBitmap(String url) {
        // Initialize the return bitmap
        Bitmap retBitmap = null;

        URLConnection conn;

        try {
            // Initialize a new URL object
            URL urls = new URL(url);

            // Open the connection
            conn = urls.openConnection();

            // Get the input stream from connection
            InputStream is = conn.getInputStream();

            // Decode the bitmap from stream
            retBitmap = BitmapSampler.decodeSampledStream(is);
        } catch (MalformedURLException mue) {
        } catch (IOException ioe) {
        }

        // Return the bitmap object
        return retBitmap;
    }
}
