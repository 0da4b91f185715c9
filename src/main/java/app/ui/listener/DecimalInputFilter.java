/*
 * Limits an edit field to a non-negative decimal with at most 10 integer digits and 2 fractional
 * digits. It builds the text the edit would produce and rejects the whole insertion if that text
 * breaks a rule. Returning null keeps the edit as typed, and returning "" drops the inserted text.
 */
package app.ui.listener;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                                                                           int dend) {
        // 输入的东西为空 就允许
        if (source.equals("")) {
            return null;
        }
        // 拼接成要录入的值
        String num = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend);
        // 不能以点开头
        if (num.equals(".")) {
            // Typing "." into an empty field inserts "0." instead.
            return "0.";
        }
        // For example, "12.5" passes, while "1a" and "-3" fail.
        if (!num.matches("^[0-9]*\\.?[0-9]*$")) {
            return "";
        }
        // 小数点数最多为1个
        String[] split = num.split("\\.");
        if (split.length > 2) {
            return "";
        }
        // 判断整数位和小数位
        int afterLength = 0;
        int preLength = split[0].length();
        if (split.length != 1) {
            // For "12." the split drops the trailing empty string, so the length is 1 and
            // afterLength stays 0.
            afterLength = split[1].length();
        }
        // 整数位最多为10位
        if (preLength > 10) {
            return "";
        }
        // 小数位最多为2位
        if (afterLength > 2) {
            return "";
        }
        return null;
    }
}
