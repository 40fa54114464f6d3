package com.pelvivel.appcommon.ex.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/*
* //通过反射实例化Fragment
*/
fun FragmentManager.loadFragment(map: Map<Int, ClassInfoData>) {
    val transaction = beginTransaction()
    map.forEach {
        // newInstance needs a no-arg constructor, and a class that is not a Fragment throws
        // ClassCastException.
        val fragment = it.value.clazz.newInstance() as Fragment
        fragment.arguments = it.value.bundle
        transaction.replace(it.key, fragment, it.value.tag)
    }
    // All replacements from the map are committed together, even after the state has been saved.
    transaction.commitAllowingStateLoss()
}
