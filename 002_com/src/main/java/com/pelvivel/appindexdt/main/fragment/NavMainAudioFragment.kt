/*
 * Shows up to four audio items in a four-column grid, taken from a list supplied by the caller.
 * loadDataNoRefresh shows the first four, while loadData and the Refresh button show four distinct
 * items picked at random. Both methods store the full list in the list field so that Refresh can
 * sample from it again. Tapping an item with a URL updates its read count, redraws that cell and
 * opens the page; every tap also sends a tracking event.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.NumberUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainAudioBinding
import com.pelvivel.appindexdt.main.adapter.NavMainAudioAdapter
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

/**
 * These keys are written by newInstance, while setup reads the same literal strings, so both must
 * stay equal.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NavMainAudioFragment : SlbBaseDataBindingFragment<FragmentNavMainAudioBinding>() {


    /**
     * Holds the last full list passed in, not just the four items shown, so Refresh can draw a new
     * random set; it is null until a load method runs.
     */
    private var list: List<DtLibrarySelectedItemBean>? = null
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var mAdapter: NavMainAudioAdapter

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        init()
        setClick()
    }

    private fun init() {
        mAdapter = NavMainAudioAdapter(R.layout.item_nav_main_app_audio)
        val manager = GridLayoutManager(requireContext(), 4)
        mDataBinding.recyclerView.layoutManager = manager
        mDataBinding.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        // Draws a new random four from the stored list; when nothing has been loaded yet, the list
        // is null and the tap changes nothing.
        mDataBinding.tvRefresh.setOnClickListener {
            loadData(list)
        }

        mDataBinding.tvMore.setOnClickListener {
            StartOldAppUtil.startAudio(requireActivity())
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position].appUrl != null) {
                // Updates the item's read count, then notifyItemChanged rebinds only that cell so
                // the new count appears.
                mAdapter.data[position].changeReadNum()
                mAdapter.notifyItemChanged(position)
                // Appends "&appback=true" to the item URL as an extra query parameter before
                // opening it.
                StartUtil.startWebAct(
                    requireActivity(),
                    mAdapter.data[position].appUrl.toString() + "&appback=true",
                    false,
                    false
                )
            }

            // The tracking event runs on every tap, including taps on items with no appUrl that
            // open nothing.
            val nametemp = mAdapter.data[position].resourceName
            val idtemp = mAdapter.data[position].id
            BuriedPointUtils.setBuriedSearchResult(
                "dt-cms_details",
                nametemp,
                "首页灯塔精彩音频详情",
                "cms",
                idtemp,
                mAdapter.data[position].resourceName, "", ""
            )
        }
    }

    /**
     * This is the deterministic variant: lists of four or fewer items are shown whole, and longer
     * ones show only indices 0 to 3.
     */
    fun loadDataNoRefresh(datas: List<DtLibrarySelectedItemBean>?) {
        list = datas
        datas?.let {
            if (datas.size <= 4) {
                mAdapter.setNewData(datas)
            } else {
                val temp = ArrayList<DtLibrarySelectedItemBean>()

                val one = datas.get(0)
                val two = datas.get(1)
                val three = datas.get(2)
                val four = datas.get(3)

                temp.add(one)
                temp.add(two)
                temp.add(three)
                temp.add(four)
                mAdapter.setNewData(temp)
            }
        }
    }

    fun loadData(datas: List<DtLibrarySelectedItemBean>?) {
        list = datas
        datas?.let {
            if (datas.size <= 4) {
                mAdapter.setNewData(datas)
            } else {
                val temp = java.util.ArrayList<DtLibrarySelectedItemBean>()
                // Draws four indices in the range 0 to size-1. Size is at least 5 here, so four
                // distinct indices always exist and the loops below can end.
                var one = NumberUtils.randInt(0, datas.size - 1)
                var two = NumberUtils.randInt(0, datas.size - 1)
                var three = NumberUtils.randInt(0, datas.size - 1)
                var four = NumberUtils.randInt(0, datas.size - 1)

                // re-roll indices that collide with another pick
                while (one == four || one == three || one == two) {
                    one = NumberUtils.randInt(0, datas.size - 1)
                }

                while (one == three) {
                    one = NumberUtils.randInt(0, datas.size - 1)
                }

                while (one == two) {
                    one = NumberUtils.randInt(0, datas.size - 1)
                }

                // After this loop, two differs from one, three and four, and one already differs
                // from four.
                while (two == four || two == three || two == one) {
                    two = NumberUtils.randInt(0, datas.size - 1)
                }

                while (two == three) {
                    two = NumberUtils.randInt(0, datas.size - 1)
                }

                // four is never redrawn and acts as the anchor. Example with size 6 and draws
                // 2,2,5,2: one is redrawn to 0, two is redrawn to 3, and three (5) already
                // differs, giving indices 0,3,5,2.
                while (three == four || three == one || three == two) {
                    three = NumberUtils.randInt(0, datas.size - 1)
                }
                temp.add(datas.get(one))
                temp.add(datas.get(two))
                temp.add(datas.get(three))
                temp.add(datas.get(four))
                mAdapter.setNewData(temp)
            }
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_audio
    }


    companion object {

        /**
         * Creates the fragment with both strings stored in its arguments bundle; setup reads them
         * back when the view is set up.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NavMainAudioFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
