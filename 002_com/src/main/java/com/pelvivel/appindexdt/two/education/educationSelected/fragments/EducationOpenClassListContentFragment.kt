/*
 * Shows the full paged list of open classes inside CommonListFragment. The base class asks for
 * each page through doNetWork, which creates the presenter once and queries "OPEN_CLASS" with that
 * page number and size. Results come back through OnSuccess or onFail and are handed to the base
 * class's OnOrderSuccess or OnOrderFail. Item taps choose the target by type in the same way as
 * the banner, but they skip the login gate and tracking, and the party URL is opened without a
 * size parameter.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationOpenClassListAdapter
import com.pelvivel.biz2.bean.education.EducationOpenClassBean
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 *  教育选精 公开班 fragment
 */
class EducationOpenClassListContentFragment : CommonListFragment<BaseQuickAdapter<EducationOpenClassItemBean, BaseViewHolder>>(), EducationQueryView<EducationOpenClassBean> {

    private lateinit var mAdapter: EducationOpenClassListAdapter
    private lateinit var mPresenter: EducationQueryPresenter<EducationOpenClassBean>

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // 10 dp is converted to pixels once and used for all three spacing values of the vertical
        // divider.
        val space = AutoSizeUtils.dp2px(requireContext(), 10f)
        recyclerView1.addItemDecoration(ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(requireContext(), RecyclerView.VERTICAL, space, space, space))
    }

    override fun getAdapter(): BaseQuickAdapter<EducationOpenClassItemBean, BaseViewHolder> {
        // The adapter is kept in mAdapter because handleItemClickCallBack reads items from it
        // rather than from the adapter parameter.
        mAdapter = EducationOpenClassListAdapter(mutableListOf())
        return mAdapter
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The item is looked up by position in mAdapter and cast to the item bean.
        val data = mAdapter.data[position] as EducationOpenClassItemBean
        if ("cadre" == data.type) {
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isMember()) {
                StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity" + "{" + "act" + "}?id=" + data.id, true)
            }
        } else if ("party" == data.type) {
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                // A null applyUrl is opened as an empty string. Unlike the banner, no "&size=" is
                // appended.
                StartUtil.startWebAct(requireActivity(), data.applyUrl ?: "", true)
            }
        }
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // Only the first page request creates and registers the presenter. Later pages reuse it.
        if (!this::mPresenter.isInitialized) {
            mPresenter = EducationQueryPresenter()
            mPresenter.onCreate(this)
        }
        mPresenter.getQuery("", mNextRequestPage.toString(), PAGE_SIZE.toString(), "OPEN_CLASS", EducationOpenClassBean::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
    }

    override fun OnSuccess(data: EducationOpenClassBean) {
        // A response with no list is handed to the base class as a failure, not as an empty page.
        val items = data.list
        if (items != null) {
            OnOrderSuccess(items)
        } else {
            OnOrderFail()
        }
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        OnOrderFail()
    }
}
