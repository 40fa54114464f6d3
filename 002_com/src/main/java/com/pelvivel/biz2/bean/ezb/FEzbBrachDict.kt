/*
 * Holds the result list of a branch dictionary; the field is val and starts null.
 */
package com.pelvivel.biz2.bean.ezb

class FEzbBrachDict {

    val result: List<ResultBean>? = null
}
