// Stand-in for the maker's unpublished ad library (com.tool.commercial.ads.zg): shows the award text and an OK
// button that closes it.
package com.tool.commercial.ads.zg;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tool.matrix_talentedme.R;

public class ZgAwardDialog extends Dialog {

    public ZgAwardDialog(Activity activity, String text) {
        super(activity);
        setContentView(R.layout.stub_zg_award_dialog);
        ((TextView) findViewById(R.id.stub_zg_award_text)).setText(text);
        findViewById(R.id.stub_zg_award_ok).setOnClickListener(v -> dismiss());
    }
}
