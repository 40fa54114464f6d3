/*
 * Shows up to four library items in a four-column grid and keeps their read and collection counts
 * current. setup registers the fragment for events, reads its arguments, builds the adapter and
 * then attaches click handlers; onDestroy unregisters it. A caller feeds items through
 * loadDataNoRefresh, which shows the first four, or loadData, which picks four at random. Both
 * store the list so the refresh button can draw again. Taps open a book and record a tracking
 * event, and DtLibracyCollect events adjust the matching item's collection count.
 */
package com.pelvivel.appindexdt.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.event.DtLibracyCollect
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.NumberUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainBookBinding
import com.pelvivel.appindexdt.main.adapter.NavMainBookAdapter
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import event.EventUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Argument keys shared by newInstance, which writes them, and setup, which reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NavMainBookFragment  : SlbBaseDataBindingFragment<FragmentNavMainBookBinding>() {

    private var param1: String?= null
    private  var param2: String? = null

    /**
     * Assigned in init, which setup calls before setClick reads it.
     */
    private lateinit var mAdapter: NavMainBookAdapter

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Registered here and unregistered in onDestroy, so changeCollect receives
        // DtLibracyCollect events only between the two.
        EventUtil.register(this)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // init must run before setClick, because setClick reads mAdapter, and reading a lateinit
        // before assignment throws.
        init()

        setClick()
    }

    private fun init() {
        mAdapter = NavMainBookAdapter(R.layout.item_nav_main_app_audio)
        // Four columns match the at most four items that either load method passes to the adapter.
        mDataBinding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        mDataBinding!!.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        // Re-runs loadData on the last stored list to draw a new random selection; does nothing if
        // no list was loaded or the stored list is null.
        mDataBinding!!.tvRefresh.setOnClickListener { loadData(list) }
        mDataBinding!!.tvMore.setOnClickListener {
            // Starts an activity through an implicit action built from the app package name,
            // passing index 2 as an extra.
            val tzntIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.DtLibraryNActivity")
            tzntIntent.putExtra("index", 2)
            startActivity(tzntIntent)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as DtLibrarySelectedItemBean
            // Bumps the read count locally and redraws only that row before opening the book.
            bean.readNum = bean.readNum + 1
            mAdapter.notifyItemChanged(position)
            StartOldAppUtil.startLibrary(requireContext(), (mAdapter.data[position] as DtLibrarySelectedItemBean).convertToBookBean())
            // 埋点
            val resourceName = (mAdapter.data[position] as DtLibrarySelectedItemBean).resourceName
            val id = (mAdapter.data[position] as DtLibrarySelectedItemBean).id
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", resourceName, "首页灯塔精彩图书详情", "cms",
                id,
                (mAdapter.data[position] as DtLibrarySelectedItemBean).resourceName,
                "",
                "")
        }
    }

    /**
     * Last list given to either load method, kept for the refresh button.
     */
    private var list: List<DtLibrarySelectedItemBean>? = null
    /**
     * Shows the list unchanged when it has four or fewer items, otherwise only its first four.
     * Null leaves the grid as it is but still overwrites the stored list.
     */
    fun loadDataNoRefresh(datas: List<DtLibrarySelectedItemBean>?) {
        list = datas
        if (datas != null) {
            if (datas.size <= 4) {
                mAdapter.setNewData(datas)
            } else {
                val temp = mutableListOf<DtLibrarySelectedItemBean>()
                val one = datas[0]
                val two = datas[1]
                val three = datas[2]
                val four = datas[3]

                temp.add(one)
                temp.add(two)
                temp.add(three)
                temp.add(four)
                mAdapter.setNewData(temp)
            }
        }
    }

    /**
     * Matches loadDataNoRefresh for null or four-or-fewer items; for longer lists it picks four
     * positions with NumberUtils.randInt.
     */
    fun loadData(datas: List<DtLibrarySelectedItemBean>?) {
        list = datas
        if (datas != null) {
            if (datas.size <= 4) {
                mAdapter.setNewData(datas)
            } else {
                val temp = mutableListOf<DtLibrarySelectedItemBean>()
                // Example with ten items: draws of 3, 3, 7, 1 leave one to be redrawn until it
                // differs from 3, 7 and 1, say 5. two (3) and three (7) then already differ from
                // the others and stay, giving positions 5, 3, 7, 1. four is never redrawn.
                var one = NumberUtils.randInt(0, datas.size - 1)
                var two = NumberUtils.randInt(0, datas.size - 1)
                var three = NumberUtils.randInt(0, datas.size - 1)
                var four = NumberUtils.randInt(0, datas.size - 1)

                while (one == two || one == three || one == four) {
                    one = NumberUtils.randInt(0, datas.size - 1)
                }
                while (one == three) {
                    one = NumberUtils.randInt(0, datas.size - 1)
                }
                while (one == two) {
                    one = NumberUtils.randInt(0, datas.size - 1)
                }

                while (two == one || two == three || two == four) {
                    two = NumberUtils.randInt(0, datas.size - 1)
                }
                while (two == three) {
                    two = NumberUtils.randInt(0, datas.size - 1)
                }

                while (three == one || three == two || three == four) {
                    three = NumberUtils.randInt(0, datas.size - 1)
                }
                temp.add(datas[one])
                temp.add(datas[two])
                temp.add(datas[three])
                temp.add(datas[four])
                mAdapter.setNewData(temp)
            }
        }
    }

    /**
     * Delivered on the main thread, where the adapter may be notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCollect(event: DtLibracyCollect) {
        // Finds every item with the event's id and adjusts its collection count: state "0"
        // subtracts one and any other state adds one. Items with null collections are skipped, and
        // a count that fails to parse ends the pass silently through the catch.
        try {
            val data = mAdapter.data
            data.forEachIndexed { index, item ->
                if (item.id == event.id) {
                    val collections = item.collections
                    if (collections != null) {
                        var num = Integer.parseInt(collections)
                        if (event.state.equals("0")) {
                            num--
                        } else {
                            num++
                        }
                        item.collections = num.toString()
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setup.
        EventUtil.unregister(this)
    }

    companion object {


        /**
         * Creates a [NavMainBookFragment] with the given parameters as arguments.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NavMainBookFragment().apply {
                    // Stores both params under the shared keys; setup reads them back into param1
                    // and param2.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_book
    }
}
