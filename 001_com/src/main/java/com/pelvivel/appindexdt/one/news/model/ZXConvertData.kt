/*
 * Holds one row of the news list, whose type says which fields are filled: title rows carry the
 * text fields, item rows carry one ClassificationBean in data, and banner rows carry a list in
 * bannerData.
 */
package com.pelvivel.appindexdt.one.news.model

import com.pelvivel.biz2.bean.home.ClassificationBean

/**
 * Defaults type to ZXTYPE.TYPE_ITEM, so a bare instance counts as an item.
 */
data class ZXConvertData(
    var name: String? = null,
    var belongId: String? = null,
    var id: String? = null,
    var belongTypeId: String? = null,
    var notice: String? = null,
    var data: ClassificationBean? = null,
    var bannerData: List<ClassificationBean>? = null,
    var type: Int = ZXTYPE.TYPE_ITEM,

    ) {
    /**
     * Title row with text fields only.
     */
    constructor(
        name: String?,
        belongId: String?,
        id: String?,
        belongTypeId: String?,
        notice: String?
    ) : this(
        name = name,
        belongId = belongId,
        id = id,
        belongTypeId = belongTypeId,
        notice = notice,
        type = ZXTYPE.TYPE_TITLE
    )

    /**
     * Wraps one bean as an item row, leaving the text fields and bannerData null.
     */
    constructor(bean: ClassificationBean) : this(data = bean, type = ZXTYPE.TYPE_ITEM)

    /**
     * The whole list becomes a single banner row, not several items.
     */
    constructor(bean: List<ClassificationBean>) : this(
        bannerData = bean,
        type = ZXTYPE.TYPE_BANNER
    )
}
