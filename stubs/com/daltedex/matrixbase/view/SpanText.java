// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase.view): builds a SpannableString,
// styling the range chosen by range() (the whole text until then). An empty or unparseable colour applies no
// colour.
package com.daltedex.matrixbase.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanText {

    private final SpannableString mText;
    private int mStart;
    private int mEnd;

    private SpanText(String text) {
        mText = new SpannableString(text);
        mStart = 0;
        mEnd = text.length();
    }

    public static SpanText of(String text) {
        return new SpanText(text);
    }

    // Selects the first occurrence of sub; when it does not occur, the following styles apply to nothing.
    public SpanText range(String sub) {
        int start = mText.toString().indexOf(sub);
        mStart = start < 0 ? 0 : start;
        mEnd = start < 0 ? 0 : start + sub.length();
        return this;
    }

    public SpanText color(String colorString) {
        if (TextUtils.isEmpty(colorString)) {
            return this;
        }
        int color;
        try {
            color = Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            return this;
        }
        return span(new ForegroundColorSpan(color));
    }

    // Text size in sp.
    public SpanText size(int sp) {
        return span(new AbsoluteSizeSpan(sp, true));
    }

    public SpannableString build() {
        return mText;
    }

    private SpanText span(Object what) {
        if (mStart < mEnd) {
            mText.setSpan(what, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
