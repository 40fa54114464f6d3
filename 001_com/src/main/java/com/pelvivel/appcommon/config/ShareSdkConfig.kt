package com.pelvivel.appcommon.config

import cn.sharesdk.framework.ShareSDK
import com.blankj.utilcode.util.Utils

/**
 * Share setup, run once the user has agreed to the privacy terms: hands the application context
 * to the share SDK so that its platforms (WeChat, QQ, Weibo ...) can be looked up and used.
 */
object ShareSdkConfig {

    fun init() {
        ShareSDK.initSDK(Utils.getApp())
    }
}
