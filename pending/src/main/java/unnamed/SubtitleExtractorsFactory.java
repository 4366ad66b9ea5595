/*
 * Supplies a single extractor for one subtitle format. It builds a SubtitleExtractor around a
 * parser from the media source factory's parser factory when that factory supports the format, and
 * a FallbackSubtitleExtractor otherwise.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.text.SubtitleParser;

public final class SubtitleExtractorsFactory implements ExtractorsFactory {
    public final DefaultMediaSourceFactory mediaSourceFactory;
    public final Format format;

    public SubtitleExtractorsFactory(DefaultMediaSourceFactory mediaSourceFactory, Format format) {
        this.mediaSourceFactory = mediaSourceFactory;
        this.format = format;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        int flags = DefaultMediaSourceFactory.q;
        SubtitleParser.Factory parserFactory = this.mediaSourceFactory.c;
        // Support is checked on each call, and each supported call creates a new parser, so every
        // extractor array gets its own parser.
        return new Extractor[]{parserFactory.supportsFormat(this.format) ? new SubtitleExtractor(this.mediaSourceFactory.c.create(this.format), null) : new FallbackSubtitleExtractor(this.format)};
    }
}
