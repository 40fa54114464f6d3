/*
 * Reloads a list page by running the subclass's refreshLayoutAdd hook and then retryDataAdd, in
 * that order.
 */
package com.pelvivel.appezhibu.fragment

import com.pelvivel.appezhibu.fragment.base.SlbBaseFragmentViewPageYewuList1

abstract class XXDTFragment : SlbBaseFragmentViewPageYewuList1() {

    var dataType: String? = null

    fun refresh(){
        refreshLayoutAdd()
        retryDataAdd()
    }

}
