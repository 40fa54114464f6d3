/*
 * Mutable message model whose fields all start null, plus four tag constants whose values equal
 * their own names.
 */
package com.pelvivel.biz2.bean.message

/**
 * 消息实体
 */
class MessageBean {
    var content: String? = null
    var moduleCode: String? = null
    var type: String? = null
    var unreadCount: Int? = null
    var lastMsgTime: String? = null
    var appCode: Array<String>? = null

    companion object {
        const val TAG_XTXX = "TAG_XTXX"    // 系统消息
        const val TAG_ZZTX = "TAG_ZZTX"     // 组织通讯
        const val TAG_TJYD = "TAG_TJYD"     // 推荐阅读
        const val TAG_XXJY = "TAG_XXJY"
    }
}
