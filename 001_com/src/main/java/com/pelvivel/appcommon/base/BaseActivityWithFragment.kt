/*
 * Activity base that hosts a single fragment. After the base setup runs, it maps the cl_parent
 * container to the subclass's ClassInfoData and loads it through the support fragment manager.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.common.R

abstract class BaseActivityWithFragment:SlbBase(){

    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        val map: MutableMap<Int, ClassInfoData> = mutableMapOf()
        map.put(R.id.cl_parent,getClassInfoData())
        supportFragmentManager.loadFragment(map)
    }

    override fun getLayoutId(): Int = R.layout.activity_base_activity_with_fragment

    abstract fun getClassInfoData(): ClassInfoData
}
