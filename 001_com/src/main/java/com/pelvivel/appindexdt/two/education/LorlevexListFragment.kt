/*
 * Sets up an education index screen of four vertical lists, three of them headed by a tab bar
 * whose labels come from string resources. The base fragment supplies the layout through
 * getLayoutId and then calls setup, which hands the inflated view to findView. All views and
 * adapters are looked up and created there once, and each adapter is given the same three-element
 * list.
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

class LorlevexListFragment : SlbBaseFragment() {

    /**
     * These views and adapters stay null until findView runs, so any code that touches them must
     * come after setup.
     */
    private var tabClass: TabLayout? = null
    private var rcyClass: RecyclerView? = null
    private var classAdapter: LorlevexIndexClassAdapter? = null

    private var rcySpecial: RecyclerView? = null
    private var specialAdapter: LorlevexIndexSpecialAdapter? = null

    private var tabCourse: TabLayout? = null
    private var rcyCourse: RecyclerView? = null
    private var courseAdapter: LorlevexIndexCourseAdapter? = null

    private var tabDxjy: TabLayout? = null
    private var rcyDxjy: RecyclerView? = null
    private var dxjyAdapter: LorlevexIndexDxjyjdAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_lorlevex_mu_list_fragment
    }

    /**
     * The base setup runs first, then findView gets the same view; a null view leaves tabClass
     * null, so findView fails at the first !! on it.
     */
    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        findView(view)
    }

    private fun findView(view: View?) {
        // This one list object is passed to all four adapters' addData, so every section starts
        // from the same three entries.
        val str = ArrayList<String>()
        str.add("")
        str.add("")
        str.add("")

        tabClass = view?.findViewById(R.id.tab_class)
        rcyClass = view?.findViewById(R.id.rcl_class)
        // The !! calls throw a NullPointerException if the layout lacks tab_class or rcl_class.
        // removeAllTabs clears any tabs the XML declared, so the bar holds exactly the three added
        // next.
        tabClass!!.removeAllTabs()
        tabClass!!.addTab(tabClass!!.newTab().setText(getString(R.string.zhengzaijuban)))
        tabClass!!.addTab(tabClass!!.newTab().setText(getString(R.string.jijiangjuban)))
        tabClass!!.addTab(tabClass!!.newTab().setText(getString(R.string.yijingjuban)))

        tabClass!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }
        })
        val adapterLayoutManagerDxjy = LinearLayoutManager(getContext()) // 一个参数的之后为垂直布局
        adapterLayoutManagerDxjy.orientation = LinearLayoutManager.VERTICAL
        classAdapter = LorlevexIndexClassAdapter()
        rcyClass!!.layoutManager = adapterLayoutManagerDxjy
        rcyClass!!.adapter = classAdapter
        classAdapter!!.addData(str)

        // This section has no tab bar and uses safe calls, so a missing rcl_special view is
        // skipped quietly, leaving specialAdapter created but not attached to any list.
        rcySpecial = view?.findViewById(R.id.rcl_special)
        specialAdapter = LorlevexIndexSpecialAdapter()
        val adapterLayoutManagerSpecial = LinearLayoutManager(getContext()) // 一个参数的之后为垂直布局
        adapterLayoutManagerSpecial.orientation = LinearLayoutManager.VERTICAL
        rcySpecial?.layoutManager = adapterLayoutManagerSpecial
        rcySpecial?.adapter = specialAdapter
        specialAdapter?.addData(str)

        tabCourse = view?.findViewById(R.id.tab_course)
        rcyCourse = view?.findViewById(R.id.rcl_course)
        tabCourse!!.removeAllTabs()
        tabCourse!!.addTab(tabCourse!!.newTab().setText(getString(R.string.zuirekecheng)))
        tabCourse!!.addTab(tabCourse!!.newTab().setText(getString(R.string.zuixinkecheng)))
        tabCourse!!.addTab(tabCourse!!.newTab().setText(getString(R.string.weikekecheng)))
        val adapterLayoutManagerCourse = LinearLayoutManager(getContext()) // 一个参数的之后为垂直布局
        adapterLayoutManagerCourse.orientation = LinearLayoutManager.VERTICAL
        rcyCourse!!.layoutManager = adapterLayoutManagerCourse
        courseAdapter = LorlevexIndexCourseAdapter()
        rcyCourse!!.adapter = courseAdapter
        courseAdapter?.addData(str)

        tabDxjy = view?.findViewById(R.id.tab_dxjy)
        rcyDxjy = view?.findViewById(R.id.rcl_dxjy)
        // This bar gets two tabs, not three like the class and course bars.
        tabDxjy!!.removeAllTabs()
        tabDxjy!!.addTab(tabDxjy!!.newTab().setText(getString(R.string.reduzuigao)))
        tabDxjy!!.addTab(tabDxjy!!.newTab().setText(getString(R.string.julizuijin)))

        val adapterLayoutManagerDxjyDD = LinearLayoutManager(getContext()) // 一个参数的之后为垂直布局
        adapterLayoutManagerDxjy.orientation = LinearLayoutManager.VERTICAL
        dxjyAdapter = LorlevexIndexDxjyjdAdapter()
        rcyDxjy!!.layoutManager = adapterLayoutManagerDxjyDD
        rcyDxjy!!.adapter = dxjyAdapter
        dxjyAdapter?.addData(str)
    }
}
