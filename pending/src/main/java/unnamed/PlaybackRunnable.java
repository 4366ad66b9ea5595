/*
 * Runs one of three deferred actions, chosen by the action byte, on a stored target with a stored
 * long value. Action 0 passes value as the audio position to onAudioPositionAdvancing on the
 * dispatcher's b listener. Action 1 formats value as a date, puts it into the TextInputLayout's
 * error message and then calls the target's a(). Any other action treats the target as a
 * PreloadMediaSource and either marks it used by the player or starts preparing it.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.android.material.textfield.TextInputLayout;

public final class PlaybackRunnable implements Runnable {
   public final byte action;
   public final Object target;
   public final long value;

   public PlaybackRunnable(Object target, long value, byte action) {
      this.action = action;
      this.target = target;
      this.value = value;
   }

   public final void run() {
      long value;
      byte action = this.action;
      value = this.value;
      switch (action) {
         case 0:
            Util.castNonNull(((AudioRendererEventListener.EventDispatcher)this.target).b).onAudioPositionAdvancing(value);
            return;
         case 1:
            com.google.android.material.datepicker.f picker = (com.google.android.material.datepicker.f)this.target;
            TextInputLayout inputLayout = picker.e;
            String errorFormat = picker.k;
            Object[] args = new Object[1];
            // Spaces become character 160, the no-break space, so the date inside the error text
            // is not split across lines.
            String formatted = DateRangeFormatter.formatDate(value).replace(' ', (char)160);
            args[0] = formatted;
            inputLayout.setError(String.format(errorFormat, args));
            picker.a();
            return;
         default:
            break;
      }

      PreloadMediaSource source = (PreloadMediaSource)this.target;
      BandwidthMeter bandwidthMeter = source.s;
      source.F = false;
      // value is recorded in B only when prepareSource has not been called yet; otherwise the
      // source goes to onUsedByPlayer and value is ignored.
      if (source.prepareSourceCalled()) {
         source.q.onUsedByPlayer(source);
         source.e();
         source.G = true;
      } else {
         source.y = true;
         source.B = value;
         PlayerId playerId = PlayerId.PRELOAD;
         source.setPlayerId(playerId);
         source.setBandwidthMeter(bandwidthMeter);
         source.u.onPrepared(playerId);
         source.prepareSourceInternal(bandwidthMeter.getTransferListener());
         source.a();
         return;
      }

      return;
   }
}
