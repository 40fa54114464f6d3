/*
 * Callback that hands over the branch event dictionary entry a user picked.
 */
package com.pelvivel.appezhibu.adapter

import com.pelvivel.biz2.bean.ezb.BrachEventDictResultBean

interface OnBranchEventItemSelectListener {

    fun onBranchEventItemSelect(data: BrachEventDictResultBean)

}
