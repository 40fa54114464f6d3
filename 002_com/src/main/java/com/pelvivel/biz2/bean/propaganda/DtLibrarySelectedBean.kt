/*
 * Page of selected items with a next_page index defaulting to -1.
 */
package com.pelvivel.biz2.bean.propaganda

class DtLibrarySelectedBean {
    var next_page: Int = -1
    var list_data: MutableList<DtLibrarySelectedItemBean>? = null


    // 最多取前 5 条
    fun sub(): List<DtLibrarySelectedItemBean>? {
        // subList returns a view backed by list_data rather than a copy; a null list yields null.
        return list_data?.run {
            if (this.size > 5) {
                this.subList(0, 5)
            } else {
                this.subList(0, this.size)
            }
        }
    }
}
