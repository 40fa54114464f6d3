/*
 * Shows a refreshable list of channel groups for the category passed to newInstance. setup calls
 * findView, which builds the presenter, RecyclerView and adapter, and then calls autoRefresh. That
 * fires the refresh listener, which asks the presenter for the category's list. The presenter
 * answers through one of the three onWordList callbacks, and each one stops the refresh indicator.
 * On success, the adapter's data is replaced with the results minus six named channels. The
 * fragment is registered on the event bus from onCreate to onDestroy; one event scrolls the list
 * to its last item.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launch.AppLauncher
import com.pelvolin.frame.util.ToastUtil
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleMoreView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.GroupWordAdapter
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.biz2.presenter.home.HomeWorkListPresenter
import com.pelvivel.biz2.view.home.HomeWordList
import com.pelvivel.libbase.base.SlbBaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.BusEvent
import events.EventBusHelper

class DTCrew0Fragment : SlbBaseFragment(), HomeWordList {

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var mPresenter: HomeWorkListPresenter? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: GroupWordAdapter? = null

    companion object {
        /**
         * The category is stored under the key "category", which the refresh listener and
         * onWordListSuccess read back with requireArguments. A fragment built any other way
         * without that argument throws there. The return type is nullable, but a non-null fragment
         * is always returned.
         */
        fun newInstance(category: String): DTCrew0Fragment? {
            val fragment = DTCrew0Fragment()
            val args = Bundle()
            args.putString("category", category)
            fragment.arguments = args
            return fragment
        }
    }

    fun updateArguments(bean: Any) {

    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        findView(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_group_word
    }

    private fun findView(view: View?) {
        // view!! requires setup to receive a non-null root view; otherwise this throws before
        // anything is wired.
        smartRefreshLayout = view!!.findViewById(R.id.smarkLayout)
        recyclerView = view.findViewById(R.id.recycler)

        // The presenter is bound to this fragment as its HomeWordList view, and onDestroy later
        // calls onDestory on it.
        mPresenter = HomeWorkListPresenter()
        mPresenter!!.onCreate(this)
        var linearLayoutManager =
            object : LinearLayoutManager(activity, VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        recyclerView?.layoutManager = linearLayoutManager
        // The adapter starts with an empty list, and addData below appends another empty list, so
        // the list stays empty until the first successful load.
        adapter = GroupWordAdapter(ArrayList())

        recyclerView?.adapter = adapter
        adapter?.addData(ArrayList())

        // Every pull, and the autoRefresh call below, sends the fixed path and the stored category
        // to getGroupWork. The answer comes back through onWordListSuccess, onWordListNodata or
        // onWordListFail.
        smartRefreshLayout?.setOnRefreshListener {
            mPresenter!!.getGroupWork("/api/index/v1/app/org/channel/list", requireArguments().getString("category"))
        }
        // autoRefresh triggers the listener set just above, so the first load starts without a
        // user pull.
        smartRefreshLayout?.autoRefresh()
    }

    /**
     * Builds a footer from view_civil_servant. Its three TitleMoreViews open other screens through
     * showMore. Each of the other seven clickable ids only shows a long toast.
     */
    private fun initFooterView(): View {
        val footerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_civil_servant, null)

        val lgwyView = footerView.findViewById<TitleMoreView>(R.id.title_lygwy)
        val lxgwyView = footerView.findViewById<TitleMoreView>(R.id.title_lxxdgwy)
        val lyxdsView = footerView.findViewById<TitleMoreView>(R.id.title_lyxds)
        lgwyView.setListener(object : OnMoreListener {

            override fun showMore() {
                AppLauncher.openSpecialSubjectFlagPage(requireActivity())
            }
        })
        lxgwyView.setListener(object : OnMoreListener {

            override fun showMore() {
                AppLauncher.openFeedbackEntry(requireActivity())
            }
        })
        lyxdsView.setListener(object : OnMoreListener {

            override fun showMore() {
                AppJump.startXDS(requireActivity())
            }
        })
        footerView.findViewById<View>(R.id.kszkzdy).setOnClickListener {
            ToastUtils.showLong("当前未开放查询入口")
        }
        footerView.findViewById<View>(R.id.bscj).setOnClickListener {
            ToastUtils.showLong("当前未开放查询入口")
        }
        footerView.findViewById<View>(R.id.ksbmpt).setOnClickListener {
            ToastUtils.showLong("当前未开放报名入口")
        }
        footerView.findViewById<View>(R.id.kskwrk).setOnClickListener {
            ToastUtils.showLong("当前未开放报名入口")
        }
        footerView.findViewById<View>(R.id.bscjcx).setOnClickListener {
            ToastUtils.showLong("当前未开放查询入口")
        }
        footerView.findViewById<View>(R.id.dxxdzw).setOnClickListener {
            ToastUtils.showLong("此入口暂未开放")
        }
        footerView.findViewById<View>(R.id.cgxdzw).setOnClickListener {
            ToastUtils.showLong("此入口暂未开放")
        }

        return footerView
    }


    /**
     * Delivered on the main thread. Only an event named EVENT_DT_SANXIANG has an effect, and all
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventFun(event: BusEvent) {
        try {
            if (event.eventName == "EVENT_DT_SANXIANG") {
                // The target is itemCount - 1. With a null adapter, or an empty one (target -1),
                // the catch block swallows any thrown exception and the event does nothing.
                recyclerView?.smoothScrollToPosition(adapter!!.itemCount - 1)
            }

        } catch (e: Exception) {

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration in onCreate pairs with unregistration in onDestroy, so events arrive across
        // view recreation for the whole fragment lifetime.
        EventBusHelper.register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        mPresenter?.onDestory()
    }


    override fun onWordListFail(test: String?) {
        // Every callback calls finishRefresh first, so the spinner stops on failure, on no data
        // and on success alike. The !! relies on findView having run.
        smartRefreshLayout!!.finishRefresh()
        ToastUtil.toastLong(test)
    }

    override fun onWordListNodata(test: String?) {
        smartRefreshLayout!!.finishRefresh()
    }

    override fun onWordListSuccess(bean: GroupWordListBean) {
        smartRefreshLayout!!.finishRefresh()
        // Only for category "1001201" are the adapter's footer views removed before new data is
        // set.
        if (requireArguments().getString("category").equals("1001201")) {
            adapter?.removeAllFooterView()
        }
        val wordList = bean.result
        val tempList = ArrayList<GroupWordListBean.ResultBeanX>()
        // Entries whose channelName exactly equals any of the six names below are skipped, and the
        // rest keep their order. For example, 8 results containing two of those names leave 6
        // rows.
        for (wordBean in wordList) {
            if (wordBean.channelName == "录用公务员") {
                continue
            }
            if (wordBean.channelName == "遴选选调公务员") {
                continue
            }
            if (wordBean.channelName == "录用选调生") {
                continue
            }
            if (wordBean.channelName == "政策法规") {
                continue
            }
            if (wordBean.channelName == "政策字典") {
                continue
            }
            if (wordBean.channelName == "一站式人才服务") {
                continue
            }
            tempList.add(wordBean)
        }

        // setNewData replaces the whole adapter content, so an empty tempList clears the list.
        adapter!!.setNewData(tempList)
    }


}
