/*
 * Lets a caller pass the FragmentManager as an argument; the FragmentManager.loadFragment
 * extension does the work.
 */
package com.pelvivel.appcommon.ex.fragment

import androidx.fragment.app.FragmentManager

/**
 * loadFragment 的普通函数写法：loadFragment(supportFragmentManager, map)，
 * 与 FragmentManager.loadFragment(map) 相同，按容器id把各Fragment替换进去。
 */
fun loadFragment(fragmentManager: FragmentManager, map: Map<Int, ClassInfoData>) {
    fragmentManager.loadFragment(map)
}
