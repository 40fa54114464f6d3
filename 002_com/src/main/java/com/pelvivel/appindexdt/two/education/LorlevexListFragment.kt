/*
 * Builds a screen with four vertical lists for class, special area, course and party education,
 * using the layout from getLayoutId. When the base class calls setup, findView looks up each
 * TabLayout and RecyclerView in the root view. It then fills the tabs with fixed string resources,
 * attaches a new adapter to each list and gives every adapter the same three-element list. The
 * fields keep these views and adapters once findView has run.
 */
package com.pelvivel.appindexdt.two.education

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.LorlevexIndexClassAdapter
import com.pelvivel.appindexdt.adapter.LorlevexIndexCourseAdapter
import com.pelvivel.appindexdt.adapter.LorlevexIndexDxjyjdAdapter
import com.pelvivel.appindexdt.adapter.LorlevexIndexSpecialAdapter
import com.pelvivel.libbase.base.SlbBaseFragment
import com.google.android.material.tabs.TabLayout

/**
 * 远程学习 --> 列表
 */
class LorlevexListFragment : SlbBaseFragment()  {
    /**
     * Every view and adapter field is nullable and is assigned only in findView, so code that runs
     * before setup sees null.
     */
    private var tabClass: TabLayout? = null //班级
    private var rcyClass: RecyclerView? = null
    private var classAdapter: LorlevexIndexClassAdapter? = null

    private var rcySpecial : RecyclerView? = null   //专区
    private var specialAdapter : LorlevexIndexSpecialAdapter? = null

    private var tabCourse: TabLayout? = null   //课程
    private var rcyCourse : RecyclerView? = null
    private var courseAdapter : LorlevexIndexCourseAdapter? = null

    private var tabDxjy : TabLayout? = null   //党性教育
    private var rcyDxjy : RecyclerView? = null
    private var dxjyAdapter : LorlevexIndexDxjyjdAdapter? = null

    /**
     * The layout must contain tab_class, rcl_class, tab_course, rcl_course, tab_dxjy and rcl_dxjy,
     * because findView dereferences them with !!.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_lorlevex_mu_list_fragment
    }

    /**
     * super.setup runs first so the base class finishes its setup before the views are wired;
     * rootView is the view inflated from getLayoutId.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    private fun findView(rootView: View?){
        //临时伪数据
        val tempDatas = ArrayList<String>()
        // The same list instance goes to all four adapters, so each one is handed three elements.
        tempDatas.add("")
        tempDatas.add("")
        tempDatas.add("")
        //班级 Tab
        tabClass = rootView?.findViewById(R.id.tab_class)
        rcyClass = rootView?.findViewById(R.id.rcl_class)
        // Removing tabs first clears any tabs declared in the layout, so only the three added
        // below remain; this throws NullPointerException if rootView was null or the id is
        // missing.
        tabClass!!.removeAllTabs()
        tabClass!!.addTab(tabClass!!.newTab().setText(getString(R.string.zhengzaijuban)))
        tabClass!!.addTab(tabClass!!.newTab().setText(getString(R.string.jijiangjuban)))
        tabClass!!.addTab(tabClass!!.newTab().setText(getString(R.string.yijingjuban)))
        // All three callbacks are empty, so picking a tab does not change what rcyClass shows.
        tabClass!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val managerClass = LinearLayoutManager(context)
        managerClass.orientation = LinearLayoutManager.VERTICAL
        classAdapter = LorlevexIndexClassAdapter()
        rcyClass!!.layoutManager = managerClass
        rcyClass!!.adapter = classAdapter
        classAdapter!!.addData(tempDatas)

        //专区
        rcySpecial = rootView?.findViewById(R.id.rcl_special)
        specialAdapter = LorlevexIndexSpecialAdapter()
        val managerSpecial = LinearLayoutManager(context)
        managerSpecial.orientation = LinearLayoutManager.VERTICAL
        // Unlike the other sections, this one uses safe calls, so a missing rcl_special is skipped
        // instead of causing a crash.
        rcySpecial?.layoutManager = managerSpecial
        rcySpecial?.adapter = specialAdapter
        specialAdapter?.addData(tempDatas)

        //课程
        tabCourse = rootView?.findViewById(R.id.tab_course)
        rcyCourse = rootView?.findViewById(R.id.rcl_course)
        // This uses the same clear-then-add pattern as the class tabs, with three course tabs and
        // no selection listener.
        tabCourse!!.removeAllTabs()
        tabCourse!!.addTab(tabCourse!!.newTab().setText(getString(R.string.zuirekecheng)))
        tabCourse!!.addTab(tabCourse!!.newTab().setText(getString(R.string.zuixinkecheng)))
        tabCourse!!.addTab(tabCourse!!.newTab().setText(getString(R.string.weikekecheng)))
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rcyCourse!!.layoutManager = manager
        courseAdapter = LorlevexIndexCourseAdapter()
        rcyCourse!!.adapter = courseAdapter
        courseAdapter?.addData(tempDatas)

        //党性教育
        tabDxjy = rootView?.findViewById(R.id.tab_dxjy)
        rcyDxjy = rootView?.findViewById(R.id.rcl_dxjy)
        // There are only two tabs here, and like the course tabs they get no listener.
        tabDxjy!!.removeAllTabs()
        tabDxjy!!.addTab(tabDxjy!!.newTab().setText(getString(R.string.reduzuigao)))
        tabDxjy!!.addTab(tabDxjy!!.newTab().setText(getString(R.string.julizuijin)))
        val managerDxjy = LinearLayoutManager(context)
        managerClass.orientation = LinearLayoutManager.VERTICAL
        dxjyAdapter = LorlevexIndexDxjyjdAdapter()
        rcyDxjy!!.layoutManager = managerDxjy
        rcyDxjy!!.adapter = dxjyAdapter
        dxjyAdapter?.addData(tempDatas)
    }


}
