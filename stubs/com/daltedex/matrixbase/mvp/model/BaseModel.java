// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): a model that keeps its
// request subscriptions until the presenter lets go of its view.
package com.daltedex.matrixbase.mvp.model;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseModel implements IBaseModel {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
