// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase.view): the maker's rounded text
// view, here a plain TextView.
package com.daltedex.matrixbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HanRoundedTextView extends TextView {

    public HanRoundedTextView(Context context) {
        super(context);
    }

    public HanRoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HanRoundedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
