/*
 * Receives image loader callbacks for one user's avatar. On failure or cancellation it shows the
 * default user icon in the view. On success it stores the bitmap on the UserProfile, so a later
 * showAvatar call uses the stored bitmap instead of loading again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.peltafen.widget.image.RoundedImageView;

class AvatarImageListener implements ImageLoadingListener {
   final RoundedImageView imageView;
   final UserProfile user;

   AvatarImageListener(UserProfile user, RoundedImageView imageView) {
      this.user = user;
      this.imageView = imageView;
   }

   /**
    * Nothing is shown while loading starts, so the view keeps whatever it already displayed.
    */
   @Override
   public void onLoadingStarted(String imageUri, View view) {
   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      this.imageView.setImageResource(DrawableResources.ic_user_menu);
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      // Once stored, this bitmap takes the second branch of showAvatar, skipping the URL load.
      this.user.avatarBitmap = bitmap;
      Log.e("", "onLoadingComplete = " + this.user.avatarBitmap);
   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
      this.imageView.setImageResource(DrawableResources.ic_user_menu);
   }
}
