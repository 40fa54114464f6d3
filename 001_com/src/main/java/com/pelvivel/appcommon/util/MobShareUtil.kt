/*
 * Fills a OnekeyShare with the given title, links, text and image, restricted to one platform,
 * then opens its share screen using MobSDK's context.
 */
package com.pelvivel.appcommon.util

import cn.sharesdk.onekeyshare.OnekeyShare
import com.mob.MobSDK

object MobShareUtil {


    fun share(platform: String, title: String, titleUrl: String, text: String, imageUrl: String, url: String) {
        val oks = OnekeyShare()
        oks.setPlatform(platform)

        oks.setTitle(title)
        oks.setTitleUrl(titleUrl)
        oks.setText(text)
        oks.setImageUrl(imageUrl)
        oks.setUrl(url)

        // 启动分享GUI
        oks.show(MobSDK.getContext())
    }
}
