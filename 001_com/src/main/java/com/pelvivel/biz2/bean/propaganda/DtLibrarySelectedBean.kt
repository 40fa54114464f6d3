package com.pelvivel.biz2.bean.propaganda

/**
 * Holds a page of selected items and next_page (default -1); sub() returns at most the first five
 * items, or null.
 */
class DtLibrarySelectedBean {
    var next_page: Int = -1
    var list_data: List<DtLibrarySelectedItemBean>? = null

    fun sub(): List<DtLibrarySelectedItemBean>? {
        list_data?.let {
            return if (it.size > 5) {
                it.subList(0, 5)
            } else it.subList(0, it.size)
        }
        return null
    }
}
