/*
 * Plain response body for the host user id call; HostUserInfoModel decides success from
 * resultCode, and toString prints all three fields.
 */
package com.daltedex.smartdialer.retrofit.model;

public class GetUserIdResponse {
    public int resultCode;
    public String result;
    public String errMsg;

    @Override
    public String toString() {
        return "GetUserIdResponse{resultCode=" + resultCode +
                ", result='" + result + '\'' +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
