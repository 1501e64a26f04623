/*
 * Cycles the owner's slides. On each counted animation end it advances the owner's shared index,
 * wrapping to 0 after the last bitmap, shows that bitmap and restarts the same animation. Every
 * other end callback is skipped through skipNext.
 */
package com.peltafen.module.advert;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import java.util.List;

class SlideshowAnimationListener implements Animation.AnimationListener {
    final AdvertisementActivity owner;
    /**
     * The raw List built by showSlideshow; items are cast to Bitmap on each read, and an entry may
     * be null.
     */
    final List bitmaps;

    private boolean skipNext;

    SlideshowAnimationListener(
            AdvertisementActivity owner, List bitmaps){
        this.owner = owner;
        this.bitmaps = bitmaps;
        skipNext = false;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(skipNext) {
            // every second end callback is ignored
            skipNext = false;
            return;
        }

        // With 8 bitmaps, index 7 becomes 8, which equals the size and wraps to 0.
        owner.index++;
        if (owner.index == bitmaps.size())
            owner.index = 0;
        skipNext = true;
        // A null entry clears the image view for that slide.
        owner.imageView.setImageBitmap((Bitmap) bitmaps.get(owner.index));
        owner.imageView.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
