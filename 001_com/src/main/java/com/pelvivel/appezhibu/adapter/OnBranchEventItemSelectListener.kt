/*
 * Callback handing one BrachEventDictResultBean to its implementer on selection.
 */
package com.pelvivel.appezhibu.adapter

import com.pelvivel.biz2.bean.ezb.BrachEventDictResultBean

interface OnBranchEventItemSelectListener {
    fun onBranchEventItemSelect(eventType: BrachEventDictResultBean)
}
