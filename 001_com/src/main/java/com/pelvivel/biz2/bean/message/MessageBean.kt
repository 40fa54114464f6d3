/*
 * Models one message summary: content, last time, type, unread count and codes, with tag string
 * constants in the companion.
 */
package com.pelvivel.biz2.bean.message

class MessageBean {

    companion object {
        const val TAG_TJYD = "TAG_TJYD" // 推荐阅读

        const val TAG_XXJY = "TAG_XXJY" // 学习教育
        const val TAG_ZZTX = "TAG_ZZTX" // 政治同心
        const val TAG_XTXX = "TAG_XTXX"  // 系统消息
    }

    var content: String? = null
    var lastMsgTime: String? = null
    var type: String? = null
    /**
     * Null, not zero, when unset.
     */
    var unreadCount: Int? = null
    var appCode: Array<String>? = null
    var moduleCode: String? = null
}
