/*
 * Extends SpannableStringBuilder so that both append overloads return this subclass, which keeps
 * chained appends typed as it; a null text is ignored and returns the builder unchanged.
 */
package com.mivatec.commonview.views;

import android.text.SpannableStringBuilder;

/**
 * SpannableStringBuilder whose append methods return this type.
 */
public class SpannableStringBuilderAllVer extends SpannableStringBuilder {

    public SpannableStringBuilderAllVer() {
        this("");
    }

    public SpannableStringBuilderAllVer(CharSequence text) {
        this(text, 0, text.length());
    }

    public SpannableStringBuilderAllVer(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    @Override
    public SpannableStringBuilderAllVer append(CharSequence text) {
        if (text == null) {
            return this;
        }
        int start = length();
        // Replacing the empty range at the end inserts the text there.
        return (SpannableStringBuilderAllVer) replace(start, start, text, 0, text.length());
    }

    @Override
    public SpannableStringBuilderAllVer append(CharSequence text, Object what, int flags) {
        if (text == null) {
            return this;
        }
        int start = length();
        append(text);
        // The span covers only the appended text: appending "cd" to "ab" spans 2 to 4.
        setSpan(what, start, length(), flags);
        return this;
    }
}
