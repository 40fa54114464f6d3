/*
 * Loads special courses of one category page by page into a list and opens the tapped course. The
 * category comes from the "type" argument. doNetWork creates the presenter on first use and asks
 * it for one page. The presenter answers through OnSuccess or onFail, which hand the result to the
 * base list's OnOrderSuccess or OnOrderFail. A tap is routed by the same type: "party" opens a web
 * page and "cadre" starts a course detail activity.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationSelectedCommonSpecialChildAdapter
import com.pelvivel.biz2.bean.education.EducationSpecialCourseBean
import com.pelvivel.biz2.bean.education.EducationSpecialCourseItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView

internal class EducationSpecialCourseListContentFragment : CommonListFragment<BaseQuickAdapter<EducationSpecialCourseItemBean, BaseViewHolder>>(), EducationQueryView<EducationSpecialCourseBean> {

    private lateinit var mAdapter: EducationSelectedCommonSpecialChildAdapter

    private var mPresenter: EducationQueryPresenter<EducationSpecialCourseBean>? = null

    private var type:String?=null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing "type" key yields "", which later matches neither click branch.
            type = it.getString("type","")
        }
        // type is set before super.setup, so it already holds its value if the base setup calls
        // getAdapter or doNetWork.
        super.setup(rootView, savedInstanceState)
    }

    override fun getAdapter(): BaseQuickAdapter<EducationSpecialCourseItemBean, BaseViewHolder> {
        // The adapter starts empty and gets type so it can vary by category; mAdapter keeps it for
        // click lookups.
        mAdapter = EducationSelectedCommonSpecialChildAdapter(type,arrayListOf())
        return mAdapter
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The item is looked up by position in mAdapter's own data, not in the adapter parameter.
        val item = mAdapter.data[position]
        // No else branch: any other type, including "" or null, ignores the tap.
        when(type){
            "party" ->{
                // A null appUrl becomes an empty URL rather than null.
                StartUtil.startWebAct(requireActivity(),item.appUrl?:"",true)
            }
            "cadre" ->{
                // Only the exact string "VIDEO" takes the video branch; any other or null
                // resourceType opens the image-text page.
                if(item.resourceType=="VIDEO"){
                    // The activity is reached by an action string prefixed with the app's package
                    // name, and its extras are nested in a Bundle under "data".
                    val intent = Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailActivity")
                    val bundle = Bundle()
                    bundle.putString("courseId",item.id)
                    bundle.putString("className",item.name)
                    intent.putExtra("data",bundle)
                    startActivity(intent)
                }else{
                    val intent = Intent(AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity")
                    // Unlike the video branch, courseId is a direct extra here and no name is
                    // passed.
                    intent.putExtra("courseId",item.id)
                    startActivity(intent)
                }

            }
        }
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // The presenter is created once and bound to this view, then reused for every later page.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // Paging numbers go as strings; the first argument and "OPEN_COURSE" are fixed, and a null
        // type becomes "".
        mPresenter?.getSpecialCourse("", mNextRequestPage.toString(), PAGE_SIZE.toString(), "OPEN_COURSE", type?:"", EducationSpecialCourseBean::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun OnSuccess(data: EducationSpecialCourseBean) {
        // A null list skips OnOrderSuccess entirely.
        data.list?.let { OnOrderSuccess(it) }
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        // The error is shown, then the base list is told the page failed.
        OnOrderFail()
    }
}
