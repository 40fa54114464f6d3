/*
 * Lets a host pass one event detail to any of its detail tabs through setData.
 */
package com.pelvivel.appezhibu.fragment

import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew

/**
 * @ClassName BranchEventDetailFragment
 */
 abstract class BranchEventDetailFragment : SlbBaseLazyFragmentNew() {


     /**
      * Subclasses fill their views from the given event detail.
      */
     abstract fun setData(bean:EzbBranchEventDetail)

}
