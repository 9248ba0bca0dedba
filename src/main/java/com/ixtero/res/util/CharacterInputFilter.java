/*
 * Input filter for text fields that drops emoji and other symbol characters but keeps letters,
 * digits and punctuation. filter copies text lazily: nothing is built until the first rejected
 * character, and after that only accepted characters are appended.
 */
package com.ixtero.res.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情等符号字符，保留文字、数字和常用标点
 */
public class CharacterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                if (kept != null) {
                    kept.append(c);
                }
            } else if (kept == null) {
                // At the first rejected char, the allowed prefix from start to i-1 is copied. For
                // example, a smiley-face symbol between "ab" and "c" leaves "abc".
                kept = new StringBuilder(source.subSequence(start, i));
            }
        }
        // 全部字符都保留时返回 null，即原样输入
        if (kept == null) {
            return null;
        }
        // Spanned input gets a SpannableStringBuilder back, as InputFilter expects. The kept text
        // is plain chars and carries none of the source's spans.
        return source instanceof Spanned ? new SpannableStringBuilder(kept) : kept.toString();
    }

    private static boolean isAllowed(char c) {
        // Both halves of a surrogate pair are rejected, so every supplementary-plane character is
        // removed, not only emoji.
        if (Character.isSurrogate(c)) {
            // 代理对是表情等补充平面字符
            return false;
        }
        int type = Character.getType(c);
        return type != Character.OTHER_SYMBOL && type != Character.PRIVATE_USE
                && type != Character.UNASSIGNED && type != Character.CONTROL;
    }
}
