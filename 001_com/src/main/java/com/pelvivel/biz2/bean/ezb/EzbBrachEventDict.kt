/*
 * Wraps the event-type dictionary as a nullable list of result entries.
 */
package com.pelvivel.biz2.bean.ezb

/**
 *  获取事件类型列表字典 dict
 */
class EzbBrachEventDict {
    var result: List<BrachEventDictResultBean>? = null
}
