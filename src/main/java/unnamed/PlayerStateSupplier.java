/*
 * Builds a changed SimpleBasePlayer.State from a stored one, with the label byte choosing the
 * change.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final byte label;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier(SimpleBasePlayer.State state, byte b) {
        this.label = b;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.label) {
            case 0:
                // Lowers device volume by one but not below zero: 5 becomes 4 and 0 stays 0.
                return this.state.buildUpon().setDeviceVolume(Math.max(0, this.state.deviceVolume - 1)).build();
            case 1:
                // Clears the error and sets Player.STATE_ENDED (4) when the timeline is empty,
                // otherwise STATE_BUFFERING (2).
                return this.state.buildUpon().setPlayerError(null).setPlaybackState(this.state.timeline.isEmpty() ? 4 : 2).build();
            default:
                // Any label other than 0 and 1 makes the same volume change as label 0.
                return this.state.buildUpon().setDeviceVolume(Math.max(0, this.state.deviceVolume - 1)).build();
        }
    }
}
