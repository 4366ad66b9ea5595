/*
 * Builds media3 video graphs for a single input. Each create call loads
 * SingleInputVideoGraph.Factory by reflection and hands it a frame processor factory made once in
 * the constructor. It then delegates the actual graph construction to that factory.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.VideoGraph;

import java.util.concurrent.Executor;

public final class ReflectiveVideoGraphFactory implements VideoGraph.Factory {
    /**
     * Created once from the tone-mapping flag and shared by every graph this factory creates.
     */
    public final FrameProcessorFactory frameProcessorFactory;

    public ReflectiveVideoGraphFactory(boolean useSdrToneMapping) {
        this.frameProcessorFactory = new FrameProcessorFactory(useSdrToneMapping);
    }

    @Override // androidx.media3.common.VideoGraph.Factory
    public VideoGraph create(Context context, ColorInfo outputColorInfo, DebugViewProvider debugViewProvider, VideoGraph.Listener listener, Executor listenerExecutor, long initialTimestampOffsetUs, boolean renderFramesAutomatically) {
        VideoGraph.Factory factory;
        try {
            // Any lookup or construction failure is reported and thrown, so no caller gets a null
            // graph.
            factory = (VideoGraph.Factory) Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory").getConstructor(VideoFrameProcessor.Factory.class).newInstance(this.frameProcessorFactory);
        } catch (Exception e) {
            ErrorLogger.report(e);
            throw new IllegalStateException(e);
        }
        // Every create argument is passed through unchanged, including the initial timestamp
        // offset and the automatic-render flag.
        return factory.create(context, outputColorInfo, debugViewProvider, listener, listenerExecutor, initialTimestampOffsetUs, renderFramesAutomatically);
    }

    @Override // androidx.media3.common.VideoGraph.Factory
    public boolean supportsMultipleInputs() {
        // Returns false to match the single-input graph that create always builds.
        return false;
    }
}
