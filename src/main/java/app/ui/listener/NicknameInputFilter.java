/*
 * Android input filter that checks each inserted character; a character passes if it is a digit,
 * any letter, or in the CJK Unified Ideographs block.
 */
package app.ui.listener;

import android.text.InputFilter;
import android.text.Spanned;

import com.priletec.shiguang.ui.activity.CupChangeNicknameActivity;

// Rejects input that contains anything other than digits, letters or CJK ideographs.
public final class NicknameInputFilter implements InputFilter {

    private final CupChangeNicknameActivity activity;

    public NicknameInputFilter(CupChangeNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i)) && !Character.isLetter(source.charAt(i))
                    && Character.UnicodeBlock.of(source.charAt(i)) != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                // Returning an empty string discards the whole inserted text, so pasting ab! keeps
                // none of it; returning null below accepts the text unchanged.
                return "";
            }
        }
        return null;
    }
}
