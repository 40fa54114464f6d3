/*
 * Shows a refreshable list of channel groups for one category. newInstance stores the category
 * argument, and findView wires the RecyclerView, adapter and presenter before starting a refresh;
 * each refresh asks the presenter for the channel list. The presenter replies through the
 * HomeWordList callbacks. The success path keeps only one named channel, reshapes each qualifying
 * group into a single entry holding the group's concatData, and replaces the adapter's data.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.pelvolin.frame.util.ToastUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.GroupWordAdapter
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.biz2.presenter.home.HomeWorkListPresenter
import com.pelvivel.biz2.view.home.HomeWordList
import com.pelvivel.libbase.base.SlbBaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DTCrew0Fragment : SlbBaseFragment(), HomeWordList {
    private var recyclerView: RecyclerView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var mPresenter: HomeWorkListPresenter? = null
    private var adapter: GroupWordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_word
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)

    }

    companion object {
        /**
         * Create the fragment through this method, because the refresh listener reads "category"
         * with requireArguments(), which throws when no arguments are set.
         */
        fun newInstance(category: String): DTCrew0Fragment {
            return DTCrew0Fragment().apply {
                arguments = Bundle().apply {
                    putString("category", category)
                }
            }
        }
    }

    fun updateArguments(bean: Any) {

    }

    private fun findView(rootView: View) {
        smartRefreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.smarkLayout)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler)

        mPresenter = HomeWorkListPresenter()
        mPresenter!!.onCreate(this)

        val layoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView?.layoutManager = layoutManager
        adapter = GroupWordAdapter(ArrayList())
        recyclerView?.adapter = adapter
        adapter?.addData(ArrayList())
        // autoRefresh below triggers this listener, so the first request is sent during view setup
        // without any user action.
        smartRefreshLayout?.setOnRefreshListener {
            mPresenter!!.getGroupWork("/api/index/v1/app/org/channel/list", requireArguments().getString("category"))
        }
        smartRefreshLayout?.autoRefresh()
    }

    override fun onWordListSuccess(bean: GroupWordListBean) {
        // Every callback calls finishRefresh, so the refresh animation stops whatever the outcome.
        smartRefreshLayout!!.finishRefresh()
        // The filter reassigns bean.result, so only groups whose channelName equals this literal
        // reach the adapter. If no group matches, the adapter gets an empty list.
        bean.result = bean.result.filter {
            it.channelName == "政策法规"
        }

        for (group in bean.result) {
            // Groups with no concatData or no result items pass through unchanged.
            if (group.concatData != null && group.concatData.size > 0 && CollectionUtils.isNotEmpty(group.result)) {
                // A qualifying group's result is replaced by this one blank ResultBean. Its
                // img_url gets the group's titleImg only for the channel names matched below.
                val zhengzhongBters = mutableListOf(GroupWordListBean.ResultBeanX.ResultBean())
                when (group.channelName) {
                    "录用公务员" -> {
                        zhengzhongBters[0].img_url = group.titleImg
                    }
                    "遴选选调公务员" -> {
                        zhengzhongBters[0].img_url = group.titleImg
                    }
                    "录用选调生" -> {
                        zhengzhongBters[0].img_url = group.titleImg

                        // With three or more entries, the second one is dropped; for example, four
                        // entries indexed 0 to 3 keep 0, 2 and 3.
                        if (group.concatData.size >= 3) {
                            group.concatData.removeAt(1)
                        }
                    }
                }
                group.result = zhengzhongBters
                for (resultBean in group.result) {
                    // The single entry is given the group's own concatData list object, not a
                    // copy.
                    resultBean.concatData = group.concatData
                }
            }
        }

        adapter!!.setNewData(bean.result)

    }

    override fun onWordListNodata(bean: String?) {
        smartRefreshLayout!!.finishRefresh()
    }

    override fun onWordListFail(msg: String?) {
        smartRefreshLayout!!.finishRefresh()
        ToastUtil.toastLong(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
    }
}
