// Stand-in for the maker's unpublished ad library (com.tool.commercial.ads.zg): shows the held placeholder material;
// a click on it or on the button tells the callback and closes.
package com.tool.commercial.ads.zg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mobutils.android.mediation.api.IEmbeddedMaterial;
import com.tool.componentbase.ad.ZgAdHolder;
import com.tool.matrix_talentedme.R;

public class ZgAdDialog extends Dialog {

    public ZgAdDialog(Activity activity, IZgAdCallback callback) {
        super(activity);
        setContentView(R.layout.stub_zg_ad_dialog);
        IEmbeddedMaterial material = ZgAdHolder.getInstance().getMaterial(true);
        TextView descTv = findViewById(R.id.stub_zg_ad_desc);
        descTv.setText(material.getDescription());
        View.OnClickListener onClick = v -> {
            callback.onAdClickAction();
            dismiss();
        };
        descTv.setOnClickListener(onClick);
        findViewById(R.id.stub_zg_ad_open).setOnClickListener(onClick);
    }
}
