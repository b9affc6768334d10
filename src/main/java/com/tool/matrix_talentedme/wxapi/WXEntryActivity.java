package com.tool.matrix_talentedme.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tool.account.wechat.WXBaseActivity;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends WXBaseActivity implements IWXAPIEventHandler {

}
