/*
 * Shows one allusion entry. initView binds the image, the two text views and three click areas,
 * then asks the presenter for entry 1. The presenter answers through updateData with resource IDs,
 * which this fragment applies directly to its views.
 */
package com.tool.supertalent.allusion;

import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.matrixbase.mvp.view.MvpFragment;
import com.tool.supertalent.R;

public class AllusionFragment extends MvpFragment<AllusionContract.IPresenter> implements AllusionContract.IView {

    private ImageView mImgTitle;
    private TextView mTvAllusionTitle;
    private TextView mTvAllusionContent;

    @Override
    protected int getLayoutId() {
        return R.layout.super_allusion_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // These views are looked up from the fragment's root view, so that view must already exist
        // when initView runs.
        mImgTitle = getView().findViewById(R.id.img_title);
        mTvAllusionTitle = getView().findViewById(R.id.tv_allusion_title);
        mTvAllusionContent = getView().findViewById(R.id.tv_allusion_content);

        getView().findViewById(R.id.view_click1).setOnClickListener(new AllusionEntry1ClickListener(this));
        getView().findViewById(R.id.view_click2).setOnClickListener(new AllusionEntry2ClickListener(this));
        getView().findViewById(R.id.view_click3).setOnClickListener(new AllusionEntry3ClickListener(this));

        // Positions count from 1, matching the presenter's 1-based array lookup.
        mPresenter.getAllusionData(1);
    }

    @Override
    public void updateData(AllusionPageInfo pageInfo) {
        // Each field is a resource ID, so no text or image data passes through the page info
        // itself.
        mImgTitle.setImageResource(pageInfo.titleImageId);
        mTvAllusionTitle.setText(pageInfo.allusionTitleId);
        mTvAllusionContent.setText(pageInfo.allusionContentId);
    }

    @Override
    public AllusionContract.IPresenter createPresenter() {
        return new AllusionPresenter(getActivity());
    }
}
