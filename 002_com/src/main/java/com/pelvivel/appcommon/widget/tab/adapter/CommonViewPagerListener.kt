/*
 * Caller-side factory that builds the fragment for page pos from the whole data list.
 */
package com.pelvivel.appcommon.widget.tab.adapter

import androidx.fragment.app.Fragment

interface CommonViewPagerListener<T> {
    fun handleFragment(datas: List<T>,pos:Int): Fragment
}
