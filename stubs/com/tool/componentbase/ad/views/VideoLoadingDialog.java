// Stand-in for the maker's unpublished video loading dialog (com.tool.componentbase.ad.views): a spinner.
package com.tool.componentbase.ad.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class VideoLoadingDialog extends Dialog {

    public VideoLoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
