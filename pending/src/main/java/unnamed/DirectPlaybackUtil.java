/*
 * Probes the platform AudioTrack for direct playback support. getSupportedEncodings walks the
 * encoding keys of the AudioCapabilities surround table and keeps those that the running API level
 * defines and the device accepts at 48000 Hz. It then appends encoding 2. findMaxDirectChannels
 * counts down from 10 channels to find the largest count the device accepts for a given encoding
 * and sample rate.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public abstract class DirectPlaybackUtil {
    public static ImmutableList getSupportedEncodings(AudioAttributes audioAttributes) {
        ImmutableList.Builder builder = ImmutableList.builder();
        Iterator it = AudioCapabilities.ALL_SURROUND_ENCODINGS_AND_MAX_CHANNELS.keySet().iterator();
        while (it.hasNext()) {
            int intValue = ((Integer) it.next()).intValue();
            // The API-level check comes first, so && short-circuits and the platform is not asked
            // about an encoding this SDK level does not define.
            if (Build.VERSION.SDK_INT >= Util.getApiLevelThatAudioFormatIntroducedAudioEncoding(intValue) && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(intValue).setSampleRate(48000).build(), audioAttributes.getPlatformAudioAttributes())) {
                builder.add(Integer.valueOf(intValue));
            }
        }
        // Encoding 2 is added after the loop whatever the probe said, so the returned list is
        // never empty.
        builder.add(Integer.valueOf(2));
        return builder.build();
    }

    public static int findMaxDirectChannels(int encoding, int sampleRate, AudioAttributes audioAttributes) {
        // Counting down means the first accepted count is also the largest. Counts for which Util
        // gives a channel config of 0 are skipped. If nothing from 10 down to 1 is accepted, the
        // method returns 0.
        for (int channelCount = 10; channelCount > 0; channelCount--) {
            int audioTrackChannelConfig = Util.getAudioTrackChannelConfig(channelCount);
            if (audioTrackChannelConfig != 0 && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(audioTrackChannelConfig).build(), audioAttributes.getPlatformAudioAttributes())) {
                return channelCount;
            }
        }
        return 0;
    }
}
