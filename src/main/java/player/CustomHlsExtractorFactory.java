/*
 * Wraps media3's DefaultHlsExtractorFactory, set up with extra transport-stream flags, and
 * forwards every HlsExtractorFactory call to it. createExtractor passes all arguments unchanged,
 * so format sniffing and the choice of container extractor stay with the default factory. The two
 * subtitle setters configure the delegate but return this wrapper, so chained calls keep going
 * through it. getOutputTextFormat answers from the delegate and reflects the subtitle settings
 * passed on.
 */
package player;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * HLS extractors that also take transport streams whose key frames are not IDR frames and find
 * access units themselves, as many online streams need.
 */
public final class CustomHlsExtractorFactory implements HlsExtractorFactory {
    /**
     * The true is media3's exposeCea608WhenMissingDeclarations argument. It makes the default
     * factory expose a CEA-608 caption track even when the playlist declares none.
     */
    private final DefaultHlsExtractorFactory delegate = new DefaultHlsExtractorFactory(
            DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
                    | DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS, true);

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List<Format> muxedCaptionFormats,
            TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders,
            ExtractorInput sniffingExtractorInput, PlayerId playerId) throws IOException {
        return delegate.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders,
                sniffingExtractorInput, playerId);
    }

    @Override
    public HlsExtractorFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        delegate.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public HlsExtractorFactory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
        delegate.experimentalParseSubtitlesDuringExtraction(parseSubtitlesDuringExtraction);
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return delegate.getOutputTextFormat(sourceFormat);
    }
}
