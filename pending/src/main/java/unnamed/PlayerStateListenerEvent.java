/*
 * Delivers one kind of player-state change to a listener, reading the new value from a captured
 * SimpleBasePlayer.State. One class covers all kinds, and the mode byte picks which
 * Player.Listener callback fires. Because the state is captured when the event is built, every
 * listener in the ListenerSet sees the same snapshot, even if the player's state changes again
 * before dispatch.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;

public final class PlayerStateListenerEvent implements ListenerSet.Event {
    public final byte mode;
    public final SimpleBasePlayer.State state;

    public PlayerStateListenerEvent(SimpleBasePlayer.State state, byte mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        // Modes 0 to 26 each name one callback. Any other byte, including negative values, reports
        // the seek-back increment. Each case casts the listener argument, so a non-Listener object
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                ((Player.Listener) obj).onSeekForwardIncrementChanged(this.state.seekForwardIncrementMs);
                return;
            case 1:
                ((Player.Listener) obj).onMaxSeekToPreviousPositionChanged(this.state.maxSeekToPreviousPositionMs);
                return;
            case 2:
                ((Player.Listener) obj).onAudioAttributesChanged(this.state.audioAttributes);
                return;
            case 3:
                ((Player.Listener) obj).onAudioSessionIdChanged(this.state.audioSessionId);
                return;
            case 4:
                ((Player.Listener) obj).onVideoSizeChanged(this.state.videoSize);
                return;
            case 5:
                ((Player.Listener) obj).onDeviceInfoChanged(this.state.deviceInfo);
                return;
            case 6:
                ((Player.Listener) obj).onPlaylistMetadataChanged(this.state.playlistMetadata);
                return;
            case 7:
                ((Player.Listener) obj).onSurfaceSizeChanged(this.state.surfaceSize.getWidth(), this.state.surfaceSize.getHeight());
                return;
            case 8:
                ((Player.Listener) obj).onVolumeChanged(this.state.volume);
                return;
            case 9:
                ((Player.Listener) obj).onDeviceVolumeChanged(this.state.deviceVolume, this.state.isDeviceMuted);
                return;
            case 10:
                ((Player.Listener) obj).onCues(this.state.currentCues.cues);
                ((Player.Listener) obj).onCues(this.state.currentCues);
                return;
            case 11:
                ((Player.Listener) obj).onMetadata(this.state.timedMetadata);
                return;
            case 12:
                ((Player.Listener) obj).onAvailableCommandsChanged(this.state.availableCommands);
                return;
            case 13:
                ((Player.Listener) obj).onPlayerErrorChanged(this.state.playerError);
                return;
            case 14:
                ((Player.Listener) obj).onPlayerError(Util.castNonNull(this.state.playerError));
                return;
            case 15:
                ((Player.Listener) obj).onTrackSelectionParametersChanged(this.state.trackSelectionParameters);
                return;
            case 16:
                ((Player.Listener) obj).onTracksChanged(this.state.currentTracks);
                return;
            case 17:
                ((Player.Listener) obj).onPlaybackStateChanged(this.state.playbackState);
                return;
            case 18:
                ((Player.Listener) obj).onMediaMetadataChanged(this.state.currentMetadata);
                return;
            case 19:
                ((Player.Listener) obj).onLoadingChanged(this.state.isLoading);
                ((Player.Listener) obj).onIsLoadingChanged(this.state.isLoading);
                return;
            case 20:
                ((Player.Listener) obj).onPlayerStateChanged(this.state.playWhenReady, this.state.playbackState);
                return;
            case 21:
                ((Player.Listener) obj).onPlayWhenReadyChanged(this.state.playWhenReady, this.state.playWhenReadyChangeReason);
                return;
            case 22:
                ((Player.Listener) obj).onPlaybackSuppressionReasonChanged(this.state.playbackSuppressionReason);
                return;
            case 23:
                ((Player.Listener) obj).onIsPlayingChanged(SimpleBasePlayer.n(this.state));
                return;
            case 24:
                ((Player.Listener) obj).onPlaybackParametersChanged(this.state.playbackParameters);
                return;
            case 25:
                ((Player.Listener) obj).onRepeatModeChanged(this.state.repeatMode);
                return;
            case 26:
                ((Player.Listener) obj).onShuffleModeEnabledChanged(this.state.shuffleModeEnabled);
                return;
            default:
                ((Player.Listener) obj).onSeekBackIncrementChanged(this.state.seekBackIncrementMs);
                return;
        }
    }
}
