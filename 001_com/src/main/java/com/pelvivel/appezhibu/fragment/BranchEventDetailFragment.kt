/*
 * Abstract base for branch event detail fragments; each subclass renders an EzbBranchEventDetail
 * in setData.
 */
package com.pelvivel.appezhibu.fragment

import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew

abstract class BranchEventDetailFragment : SlbBaseLazyFragmentNew() {


    /** 初始化数据  */
    abstract fun setData(bean: EzbBranchEventDetail)
}
