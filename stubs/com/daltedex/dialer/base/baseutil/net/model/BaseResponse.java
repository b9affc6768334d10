// Stand-in for the maker's unpublished base library (com.daltedex.dialer.base.baseutil.net.model): the server's
// response envelope.
package com.daltedex.dialer.base.baseutil.net.model;

public class BaseResponse<T> {

    public int resultCode;

    public T result;

    public String errMsg;
}
