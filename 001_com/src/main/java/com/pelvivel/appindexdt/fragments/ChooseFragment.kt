/*
 * Shows one category of a ranking in a single-column list, with the category chosen by the type
 * passed to getInstance. findviewAdd builds the adapter and the presenter and registers this
 * fragment as the presenter's rankingView. retryDataAdd then asks for the ranking, so it does
 * nothing until findviewAdd has created the presenter. onRankingSuccess keeps the result entry
 * whose title equals type and hands that entry's list to the base class. Tapping an item opens
 * either a course detail screen or a web page, depending on the item's type.
 */
package com.pelvivel.appindexdt.fragments

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.SelectedRankingChildAdapter
import com.pelvivel.biz2.bean.propaganda.DktVideoBean
import com.pelvivel.biz2.bean.propaganda.RankingYewu
import com.pelvivel.biz2.presenter.propaganda.SelectedPresenter
import com.pelvivel.biz2.view.propagandad.DktVidoView
import com.pelvivel.biz2.view.propagandad.RankingView
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList

class ChooseFragment : SlbBaseFragmentViewPageYewuList(), DktVidoView, RankingView {
    private var mAdapter: SelectedRankingChildAdapter? = null
    var mPresenter: SelectedPresenter? = null
    var type: String? = null
    companion object {
        const val TYPE_VIDEO: String = "VIDEO"
        const val TYPE_AUDIO: String = "AUDIO"
        const val TYPE_BOOK:String="IMAGE"
        /**
         * type is stored in a plain field, not in the arguments Bundle, and is matched against
         * result titles such as "VIDEO", "AUDIO" or "IMAGE".
         */
        fun getInstance(type: String): ChooseFragment {
            val f = ChooseFragment()
            f.type = type
            return f
        }
    }

    override fun getLayoutId(): Int =R.layout.fragmentyewulist1_common2
    override fun onDktVidoSuccess(bean: DktVideoBean) {
    }
    override fun retryDataAdd() {
        // Requests up to 50 ranking entries; the reply comes back through onRankingSuccess,
        // onRankingNodata or onRankingFail.
        mPresenter?.getRankingList("/api/edu/v1/app/rank/selected",50)
    }

    override fun onDktVidoNodata(s: String?) {

    }

    override fun onDktVidoFail(s: String?) {

    }

    override fun onRankingSuccess(bean: RankingYewu) {

        // With type "IMAGE", only entries titled "IMAGE" survive; only the first match's list is
        // used, and an empty list is passed when nothing matches or that list is null.
        var listData = bean.result?.filter { it -> it.title == type }
        OnOrderSuccess(listData?.firstOrNull()?.list?: arrayListOf())

        // listData is null only when bean.result itself is null, and by then OnOrderSuccess has
        // already run with an empty list.
        if (listData == null) {
            OnOrderFail()
        }
        // Paging is switched off because the whole list arrives in this single response.
        mAdapter?.setEnableLoadMore(false)
    }


    override fun onRankingNodata(s: String?) {
        OnOrderNodata()
    }

    override fun onRankingFail(s: String?) {
        OnOrderFail()
    }
    override fun findviewAdd() {
        recyclerView1.setLayoutManager(GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        mAdapter = SelectedRankingChildAdapter(ArrayList())
        recyclerView1.setAdapter(mAdapter)

        mPresenter = SelectedPresenter()
        // The presenter is attached with this fragment as its view, and rankingView is set
        // separately so that ranking callbacks reach this fragment.
        mPresenter?.onCreate(this)
        mPresenter?.rankingView=this
        mAdapter?.onItemClickListener=(BaseQuickAdapter.OnItemClickListener { adapter1, view, i ->
            var listData = mAdapter!!.data
            // For "cadre" items, resourceType "VIDEO" opens the course detail action with courseId
            // and className, and any other resourceType opens the image-text action with courseId
            // only; "member" items open appUrl in a web screen, and other types do nothing.
            if ((listData!!.get(i)as RankingYewu.RakingChildBean).type.equals("cadre") ){
                if ((listData!!.get(i)as RankingYewu.RakingChildBean).resourceType.equals("VIDEO")) {
                    // The implicit intent's action is prefixed with this app's own package name.
                    val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.gbwlxy.LorlevexCourseDetailActivity")
                    intent.putExtra("courseId", (listData!!.get(i)as RankingYewu.RakingChildBean).id)
                    intent.putExtra("className", (listData!!.get(i)as RankingYewu.RakingChildBean).name)
                    requireActivity().startActivity(intent)
                }else{
                    val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity")
                    intent.putExtra("courseId", (listData!!.get(i)as RankingYewu.RakingChildBean).id)
                    requireActivity().startActivity(intent)
                }
            }else if ((listData!!.get(i)as RankingYewu.RakingChildBean).type.equals("member") ){
                StartUtil.startWebAct(requireActivity(),(listData!!.get(i)as RankingYewu.RakingChildBean).appUrl,true)
            }
        })




    }

    override fun emptyviewAdd() {
        // Shows the loading state before handing the adapter to init_adapter, as donetworkAdd
        // does; refreshLayoutAdd skips the loading state.
        emptyview1.loading()
        init_adapter(mAdapter)
    }
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }


    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onclickAdd() {
    }
}
