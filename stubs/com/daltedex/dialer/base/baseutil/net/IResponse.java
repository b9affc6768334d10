// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.baseutil.net): request callback.
package com.daltedex.dialer.base.baseutil.net;

public interface IResponse<T> {

    void onSuccess(T response);

    void onFail(int code, String msg);
}
