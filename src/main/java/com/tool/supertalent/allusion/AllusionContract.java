/*
 * Contract for the allusion page: the presenter builds an AllusionPageInfo for a requested
 * position and hands it to the view, and the model declares nothing.
 */
package com.tool.supertalent.allusion;

import com.daltedex.matrixbase.mvp.BaseContact;

interface AllusionContract extends BaseContact {

    public interface IView extends BaseContact.IView<IPresenter> {
        void updateData(AllusionPageInfo pageInfo);

    }

    public interface IModel extends BaseContact.IModel {

    }

    public interface IPresenter extends BaseContact.IPresenter<IView, IModel> {
        void getAllusionData(int position);

    }
}
