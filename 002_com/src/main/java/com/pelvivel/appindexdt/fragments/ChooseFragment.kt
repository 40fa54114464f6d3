/*
 * Shows one category of the selected ranking list in a single-column grid. findviewAdd builds the
 * adapter and the SelectedPresenter, and sets up item click routing. retryDataAdd calls the
 * presenter for the rankings, and the reply comes back through the onRanking callbacks, which hand
 * the list to the base class's OnOrder handlers. The category is the type set by getInstance, and
 * only the ranking group whose title equals it is shown. The DktVido callbacks are left empty.
 */
package com.pelvivel.appindexdt.fragments

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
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

    var mPresenter: SelectedPresenter? = null

    private var mAdapter: SelectedRankingChildAdapter? = null

    var type: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun onDktVidoNodata(bean: String?) {

    }

    override fun onDktVidoFail(msg: String?) {
    }

    override fun onDktVidoSuccess(bean: DktVideoBean) {

    }

    override fun onRankingFail(msg: String) {
        OnOrderFail()
    }

    override fun onRankingNodata(bean: String) {
        OnOrderNodata()
    }

    override fun onRankingSuccess(bean: RankingYewu) {
        // Keeps the groups whose title equals type. select is null only when result is null, and
        // it is an empty list when no title matches.
        val select = bean.result?.filter { it.title == type }


        // Only the first matching group is used. With groups titled A, B, A and type A, the list
        // of the first A is shown; with no match, an empty list is passed.
        var list = select?.firstOrNull()?.list ?: ArrayList<RankingYewu.RakingChildBean>()

        OnOrderSuccess(list)

        // When result is null, the empty list above has already gone to OnOrderSuccess, and
        // OnOrderFail is called after it.
        if (select == null) {
            OnOrderFail()

        }

        // Load-more is switched off after every successful response, so no further page is
        // requested from this list.
        mAdapter?.setEnableLoadMore(false)
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // The reply arrives in onRankingSuccess, onRankingNodata or onRankingFail.
        mPresenter?.getRankingList("/api/edu/v1/app/rank/selected", 50)
    }

    override fun onclickAdd() {

    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = SelectedRankingChildAdapter(ArrayList())
        recyclerView1.adapter = mAdapter

        mPresenter = SelectedPresenter()
        // The presenter is attached to this view through onCreate before the ranking callback
        // target is set.
        mPresenter!!.onCreate(this)
        mPresenter?.setRankingView(this)

        // Routes taps by entry type. cadre entries open a course detail screen through an action
        // built from the app package name: VIDEO gets the video screen with the name as className,
        // and any other resourceType gets the image-text screen with only courseId. member entries
        // open appUrl in a web screen, and any other type does nothing.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter!!.data

            if (data[position].type == "cadre") {
                if (data[position].resourceType == "VIDEO") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity")
                    intent.putExtra("courseId", data[position].id)
                    intent.putExtra("className", data[position].name)
                    requireActivity().startActivity(intent)
                } else {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity")
                    intent.putExtra("courseId", data[position].id)
                    requireActivity().startActivity(intent)
                }
            } else if (data[position].type == "member") {
                StartUtil.startWebAct(requireActivity(), data[position].appUrl, true)
            }
        }
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    companion object {
        /**
         * type is set on the instance directly, not through arguments, and it selects which
         * ranking group onRankingSuccess shows.
         */
        fun getInstance(type: String): ChooseFragment {
            var chooseFragment = ChooseFragment()
            chooseFragment.type = type
            return chooseFragment
        }

        const val TYPE_VIDEO = "VIDEO"
        const val TYPE_BOOK = "IMAGE"
        const val TYPE_AUDIO = "AUDIO"
    }
}
