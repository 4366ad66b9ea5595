/*
 * Callback that copies the player's current video width and height into a VideoView and asks it
 * for a new layout once both are known. Any exception is printed and swallowed.
 */
package unnamed;

import android.media.MediaPlayer;

import com.zenveria.seven.legacy.ui.customview.common.VideoView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
   public final VideoView videoView;

   public VideoSizeListener(final VideoView videoView) {
      this.videoView = videoView;
   }

   @Override
   public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
      VideoView view = this.videoView;

      try {
         // The sizes are read from the player, not from the callback arguments.
         view.videoWidth = mediaPlayer.getVideoWidth();
         int videoHeight = view.videoHeight = mediaPlayer.getVideoHeight();
         if (view.videoWidth != 0 && videoHeight != 0) {
            view.requestLayout();
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }
}
