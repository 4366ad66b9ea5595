/*
 * Gives media3 a TextOutput whose onCues has an empty body, so every cue group passed in is
 * dropped.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

// TextOutput, игнорирующий все cues.
public final class EmptyTextOutput implements TextOutput {
    @Override
    public final void onCues(CueGroup cues) {
    }
}
