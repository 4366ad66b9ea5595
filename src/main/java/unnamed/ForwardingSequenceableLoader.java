/*
 * Presents one SequenceableLoader to media3 while also carrying an immutable list. Each loading
 * query and command goes unchanged to the wrapped loader. The list is copied at construction, and
 * none of these methods read it.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.source.SequenceableLoader;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ForwardingSequenceableLoader implements SequenceableLoader {

    public final SequenceableLoader loader;
    public final ImmutableList loaders;

    public ForwardingSequenceableLoader(SequenceableLoader sequenceableLoader, List list) {
        this.loader = sequenceableLoader;
        // The ImmutableList copy means later changes to the caller's list do not show here; a null
        // element in it would fail at this point.
        this.loaders = ImmutableList.copyOf(list);
    }

    @Override // SequenceableLoader
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        // Returns the wrapped loader's answer about whether it started loading.
        return this.loader.continueLoading(loadingInfo);
    }

    @Override // SequenceableLoader
    public final long getBufferedPositionUs() {
        return this.loader.getBufferedPositionUs();
    }

    @Override // SequenceableLoader
    public final long getNextLoadPositionUs() {
        return this.loader.getNextLoadPositionUs();
    }

    @Override // SequenceableLoader
    public final boolean isLoading() {
        return this.loader.isLoading();
    }

    @Override // SequenceableLoader
    public final void reevaluateBuffer(long positionUs) {
        this.loader.reevaluateBuffer(positionUs);
    }
}
