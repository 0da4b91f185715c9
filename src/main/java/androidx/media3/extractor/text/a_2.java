package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.b1_2;
import com.google.common.collect.d1_2;

public abstract class a_2 {

    /**
     * This parses the whole array, from offset 0 through data.length.
     */
    public static void a(SubtitleParser subtitleParser, byte[] data, SubtitleParser.OutputOptions outputOptions, Consumer output) {
        subtitleParser.parse(data, 0, data.length, outputOptions, output);
    }

    public static void c(SubtitleParser subtitleParser) {
    }

    public static Subtitle b(SubtitleParser subtitleParser, byte[] data, int offset, int length) {
        // Kind 11 falls to the default branch of accept, so every parsed cue is added to this
        // builder.
        b1_2 cuesWithTimingListBuilder = d1_2.builder();
        subtitleParser.parse(data, offset, length, SubtitleParser.OutputOptions.ALL, new androidx.core.view.inputmethod.a_2(cuesWithTimingListBuilder, 11));
        return new CuesWithTimingSubtitle(cuesWithTimingListBuilder.L());
    }
}
