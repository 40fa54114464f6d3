/*
 * Holds a read-only result list that only reflective binding can fill.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * Desc: 机构字典
 *
 */
class FEzbBrachDict {

    val result: List<ResultBean>? = null

}
