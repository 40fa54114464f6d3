/*
 * Shows a paged list of special courses filtered by the "type" argument and opens a course when
 * its row is clicked. setup reads type from the arguments, and doNetWork asks the presenter for
 * one page at a time. The presenter answers through OnSuccess or onFail, which hand the page to
 * the base list's OnOrderSuccess or OnOrderFail. Clicks branch on type: "party" opens the course's
 * appUrl as a web page, and "cadre" starts one of two activities chosen by resourceType.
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

class EducationSpecialCourseListContentFragment : CommonListFragment<BaseQuickAdapter<EducationSpecialCourseItemBean, BaseViewHolder>>(), EducationQueryView<EducationSpecialCourseBean> {

    private var mPresenter: EducationQueryPresenter<EducationSpecialCourseBean>? = null
    private var type: String? = null
    /**
     * Assigned only in getAdapter; handleItemClickCallBack reads its data, so a click before
     * getAdapter has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: EducationSelectedCommonSpecialChildAdapter

    override fun getAdapter(): BaseQuickAdapter<EducationSpecialCourseItemBean, BaseViewHolder> {
        // type is fixed at construction, so the adapter gets null if this runs before setup has
        // assigned it.
        mAdapter = EducationSelectedCommonSpecialChildAdapter(type, arrayListOf())
        return  mAdapter
    }

    override fun setup(view: View?, bundle: Bundle?) {
        var args = arguments
        if (args != null) {
           // A missing key gives "", while null arguments leave type null.
           type = args.getString("type", "")
        }
        // type is assigned first so that any getAdapter or doNetWork call made from the base setup
        // already sees it.
        super.setup(view, bundle)
    }

    override fun doNetWork(pageIndex: Int, pageSize: Int) {
        // Created and bound with onCreate(this) on the first page request only; later pages reuse
        // it.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // Page index and size travel as strings, a null type is sent as "", and the category stays
        // "OPEN_COURSE".
        mPresenter!!.getSpecialCourse("", pageIndex.toString(), pageSize.toString() , "OPEN_COURSE", type ?: "", EducationSpecialCourseBean::class.java)
    }

    /**
     * A null list ends this page as failed.
     */
    override fun OnSuccess(bean: EducationSpecialCourseBean) {
        val list = bean.list
        if (list != null) {
            OnOrderSuccess(list)
        } else {
            OnOrderFail()
        }
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        // A failed request ends the page through the same path as a null list, after the message
        // is shown.
        OnOrderFail()
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        var courseInfo = mAdapter.data[position]
        // With a null type, or any value other than "party" or "cadre", neither branch matches and
        // the click does nothing.
        if (type.equals("party")) {
            //点击后跳转
            StartUtil.startWebAct(requireActivity(), courseInfo.appUrl ?: "", true)
        } else if (type == "cadre") {
            // Any other resourceType, null included, opens the image-text screen.
            if (courseInfo.resourceType == "VIDEO") {
                // The video screen gets courseId and className packed in a Bundle under "data",
                // while the image-text screen below gets courseId as a direct extra.
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity") //学习视频
                var bundle: Bundle =Bundle()
                bundle.putString("courseId", courseInfo.id)
                bundle.putString("className", courseInfo.name)
                intent.putExtra("data", bundle)
                startActivity(intent)
            } else {
                var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity") //学习图文
                intent.putExtra("courseId", courseInfo.id)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays null, so nothing is released, when no page was ever requested.
        mPresenter?.onDestory()
    }
}
