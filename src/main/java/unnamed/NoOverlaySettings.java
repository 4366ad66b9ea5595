/*
 * Implements OverlaySettings without members of its own, so every setting uses the interface's
 * default.
 */
package unnamed;

import androidx.media3.common.OverlaySettings;

public final class NoOverlaySettings implements OverlaySettings {}
