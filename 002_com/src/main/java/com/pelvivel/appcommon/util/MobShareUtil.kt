/*
 * Opens the one-key share screen for a single given platform, filling in the title, title link,
 * text, network image and link from the arguments on a fresh OnekeyShare each call.
 */
package com.pelvivel.appcommon.util

import cn.sharesdk.onekeyshare.OnekeyShare
import com.mob.MobSDK

object MobShareUtil {
    /**
     * 启动分享工具类
     */
    fun share(platform: String, title: String, titleUrl: String, text: String, imageUrl: String, url: String) {
        val oks = OnekeyShare()
        //分享平台
        oks.setPlatform(platform)
        // title标题
        oks.setTitle(title)
        // titleUrl跳转链接
        oks.setTitleUrl(titleUrl)
        // text是分享文本
        oks.setText(text)
        //分享网络图片
        oks.setImageUrl(imageUrl)
        // 分享链接
        oks.setUrl(url)
        // 启动分享GUI
        oks.show(MobSDK.getContext())
    }
}
