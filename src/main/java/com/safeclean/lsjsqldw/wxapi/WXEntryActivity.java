package com.safeclean.lsjsqldw.wxapi;

import com.daldevel.newclean.activity.BaseWXEntryActivity;

/** WeChat answers the app at <application id>.wxapi.WXEntryActivity. */
public final class WXEntryActivity extends BaseWXEntryActivity {
}
