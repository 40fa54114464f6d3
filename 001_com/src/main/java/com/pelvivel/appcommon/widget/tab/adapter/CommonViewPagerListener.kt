/*
 * Creates the fragment for a page from the full data list.
 */
package com.pelvivel.appcommon.widget.tab.adapter

import androidx.fragment.app.Fragment

interface CommonViewPagerListener<T> {
    fun handleFragment(datas: List<T>, pos: Int): Fragment
}
