/*
 * Shows the full paged list of open classes. CommonListFragment asks for pages through doNetWork,
 * which sends an OPEN_CLASS query through a presenter created on the first call. Results return
 * through OnSuccess or onFail to OnOrderSuccess or OnOrderFail. Tapping an item routes by its type
 * to the same cadre detail screen or party web page as the banner. Unlike the banner, there is no
 * login step, no font-size parameter and no tracking event.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View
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

class EducationOpenClassListContentFragment : CommonListFragment<BaseQuickAdapter<EducationOpenClassItemBean, BaseViewHolder>>(),
    EducationQueryView<EducationOpenClassBean> {
    /**
     * Assigned in getAdapter. Item clicks read their beans from it with !!, so it must exist
     * before any click.
     */
    private var mAdapter: EducationOpenClassListAdapter? = null
    private var mPresenter: EducationQueryPresenter<EducationOpenClassBean>? = null

    override fun getAdapter(): BaseQuickAdapter<EducationOpenClassItemBean, BaseViewHolder> {
        mAdapter = EducationOpenClassListAdapter(ArrayList())
        return mAdapter!!
    }

    /**
     * Page and size come from the base list; for example pageIndex 1 and size 20 are sent as "1"
     * and "20", with no sort type.
     */
    override fun doNetWork(pageIndex: Int, size: Int) {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter<EducationOpenClassBean>()
            mPresenter?.onCreate(this)
        }
        mPresenter?.getQuery("", "$pageIndex", "$size", "OPEN_CLASS", EducationOpenClassBean::class.java)
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The bean is taken from the adapter's data at the clicked position.
        var bean: EducationOpenClassItemBean = mAdapter!!.getData().get(position)
        // A null type, or a type other than "cadre" or "party", leads to no action.
        if (bean.type.equals("cadre")) {
            // 干部网络学院
            if (MultiClickUtils.Muitilick()) {
                if (CheckRoleUtils.isMember()) {
                    StartUtil.startActForHios(
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity{act}?id=" + bean.id,
                        true
                    )
                }
            }
        } else {
            // 党员网络学院
            if (bean.type.equals("party")) {
                if (MultiClickUtils.Muitilick()) {
                    if (CheckRoleUtils.isParty()) {

                        // A null applyUrl is passed as an empty string.
                        StartUtil.startWebAct(requireActivity(), bean.applyUrl ?: "", true)

                    }
                }
            }
        }
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // 10 dp is converted to pixels for the current screen and passed as the last three
        // arguments of the item decoration.
        val dp2px = AutoSizeUtils.dp2px(requireContext(), 10f)
        recyclerView1.addItemDecoration(ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(requireContext(), 1, dp2px, dp2px, dp2px))
    }

    override fun OnSuccess(data: EducationOpenClassBean) {
        val list = data?.list
        // A response without a list never reaches OnOrderSuccess; it ends the load as failed.
        if (list != null) {
            OnOrderSuccess(list)
        } else {
            OnOrderFail()
        }
    }

    override fun onFail(message: String) {
        // The message is shown to the user before the load ends as failed.
        ToastUtils.showLong(message)
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
