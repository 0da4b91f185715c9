/*
 * Static helpers that give SubtitleParser two shortcut forms. One parses a whole byte array with
 * the given output options. The other parses a slice into a Subtitle by collecting every cue into
 * an immutable list wrapped in CuesWithTimingSubtitle.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

public abstract class a_2 {

    public static void a(SubtitleParser subtitleParser, byte[] data, SubtitleParser.OutputOptions outputOptions, Consumer output) {
        // The whole array is covered, from offset 0 for data.length bytes, so a 10-byte array is
        // parsed from index 0 to 9.
        subtitleParser.parse(data, 0, data.length, outputOptions, output);
    }

    /**
     * The body is empty, so calling it has no effect on the parser.
     */
    public static void c(SubtitleParser subtitleParser) {
    }

    public static Subtitle b(SubtitleParser subtitleParser, byte[] data, int offset, int length) {
        // Every parsed cue is added to this builder.
        ImmutableList.Builder<CuesWithTiming> cuesWithTimingListBuilder = ImmutableList.builder();
        // OutputOptions.allCues keeps every cue, so the built list holds them all in the order the
        // parser emits them.
        subtitleParser.parse(data, offset, length, SubtitleParser.OutputOptions.allCues(), cuesWithTimingListBuilder::add);
        return new CuesWithTimingSubtitle(cuesWithTimingListBuilder.build());
    }
}
