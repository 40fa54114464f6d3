/*
 * Integer row kinds that ZXConvertData stores in its type field.
 */
package com.pelvivel.appindexdt.one.news.model

object ZXTYPE {
    const val TYPE_TITLE = 1;// 标题
    const val TYPE_BANNER = 2;//banner
    const val TYPE_ITEM = 3;// item
}
