/*
 * Shows the user's own created resources as a paged list and opens a detail screen for a tapped
 * item. The base list fragment drives paging by calling doNetWork with a page number and a page
 * size, starting at page 0 with 20 items. A presenter is created on the first request and bound to
 * this fragment as its view. It fetches each page and answers through the onMyCreate callbacks,
 * which pass the result to the base OnOrder handlers. The presenter is released in onDestroy.
 */
package com.pelvivel.appmy.work.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appmy.work.activity.MyCreateInfoActivity
import com.pelvivel.appmy.work.activity.MyCreateVideoActivity
import com.pelvivel.appmy.work.adapter.MyCreateAdapter
import com.pelvivel.biz2.bean.work.MyCreateListBean
import com.pelvivel.biz2.presenter.work.MyCreatePresenter
import com.pelvivel.biz2.view.work.MyCreateView
import me.jessyan.autosize.utils.AutoSizeUtils

class MyCreateFragment : CommonListFragment<MyCreateAdapter>(), MyCreateView {
    override fun getAdapter(): MyCreateAdapter = MyCreateAdapter()

    override fun findviewAdd() {
        super.findviewAdd()
        // 10 dp is converted to device pixels and reused for all three spacing arguments of the
        // vertical item decoration.
        val space = AutoSizeUtils.dp2px(requireContext(), 10f)
        recyclerView1.addItemDecoration(ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(
            requireContext(),
            RecyclerView.VERTICAL,
            space,
            space,
            space
        ))
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The tap is acted on only when MultiClickUtils.Muitilick() returns true, so rapid
        // repeated taps can be filtered out before an activity starts.
        if (MultiClickUtils.Muitilick()) {
            // Items whose resourceType equals this label open MyCreateVideoActivity, and every
            // other type opens MyCreateInfoActivity; both screens receive the item's id under the
            // "id" extra.
            if ((adapter.getItem(position) as MyCreateListBean.MyCreateBean).resourceType == "视频")
                startActivity(Intent(requireContext(), MyCreateVideoActivity::class.java).apply {
                    putExtra("id", (adapter.getItem(position) as MyCreateListBean.MyCreateBean).id)
                })
            else
                startActivity(Intent(requireContext(), MyCreateInfoActivity::class.java).apply {
                    putExtra("id", (adapter.getItem(position) as MyCreateListBean.MyCreateBean).id)
                })
        }
    }

    private var mPresenter: MyCreatePresenter? = null
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // The presenter is created lazily on the first page request and attached to this fragment,
        // so later pages and refreshes reuse the same instance.
        if (mPresenter == null) mPresenter = MyCreatePresenter().apply { onCreate(this@MyCreateFragment) }
        // The user's idCardHash selects whose resources are listed; through the safe calls it is
        // passed as null when no user bean is loaded.
        mPresenter?.getData(
            "/grzq/api/v1/inter/branchResource/queryMyResourceList",
            AppModel.userBean?.result?.idCardHash,
            mNextRequestPage,
            PAGE_SIZE
        )
    }

    override fun getInitialPageNum(): Int = 0
    override fun getInitialPageSize(): Int = 20
    /**
     * Only the response's datalist is handed to the base list, which presumably appends it for the
     * current page.
     */
    override fun onMyCreateSuccess(bean: MyCreateListBean) {
        OnOrderSuccess(bean.datalist)
    }

    override fun onMyCreateNodata(bean: String) {
        OnOrderNodata()
    }

    override fun onMyCreateFail(msg: String) {
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
