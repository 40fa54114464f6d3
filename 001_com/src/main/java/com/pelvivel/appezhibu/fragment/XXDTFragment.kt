/*
 * Adds refresh to the list base by resetting through refreshLayoutAdd and then requesting again
 * through retryDataAdd.
 */
package com.pelvivel.appezhibu.fragment

import com.pelvivel.appezhibu.fragment.base.SlbBaseFragmentViewPageYewuList1

abstract class XXDTFragment : SlbBaseFragmentViewPageYewuList1() {

    var dataType:String?=null

    fun refresh() {
        refreshLayoutAdd()
        retryDataAdd()
    }


}
