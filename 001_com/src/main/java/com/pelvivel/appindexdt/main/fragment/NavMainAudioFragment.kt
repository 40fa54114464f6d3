/*
 * Shows an audio list as a four-column grid and picks which entries appear. The list handed to
 * loadData or loadDataNoRefresh is kept so that the refresh button can draw a new random set of
 * four from it later. loadData draws four random distinct entries; loadDataNoRefresh takes the
 * first four. Tapping an item may open its web page and always records a tracking event. setup
 * must run before either load method, because it creates the adapter that they fill.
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

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * @desc：灯塔精彩音频Fragment
 */
class NavMainAudioFragment :
    SlbBaseDataBindingFragment<FragmentNavMainAudioBinding>() {

    /**
     * Read from the arguments Bundle that newInstance fills.
     */
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var mAdapter: NavMainAudioAdapter
    /**
     * The last list passed to either load method, including null. The refresh click reads it.
     */
    private var list: List<DtLibrarySelectedItemBean>? = null

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // init comes first because setClick attaches its listener to the adapter that init
        // creates.
        init()
        setClick()
    }

    private fun init() {
        mAdapter = NavMainAudioAdapter(R.layout.item_nav_main_app_audio)
        mDataBinding.recyclerView.apply {
            // Four columns, so one row holds the four entries that the load methods pick.
            this.layoutManager = GridLayoutManager(requireContext(), 4)
            this.adapter = mAdapter
        }
    }

    private fun setClick() {
        mDataBinding.tvRefresh.setOnClickListener {
            // If the last load passed null, refresh does nothing.
            list?.let {
                loadData(it)
            }
        }
        mDataBinding.tvMore.setOnClickListener {
            StartOldAppUtil.startAudio(requireActivity())
        }
        // The read count and web page are handled only when appUrl is non-null. The tracking event
        // below is sent for every tap.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mAdapter.data[position].appUrl != null) {
                mAdapter.data[position].changeReadNum()
                // Redraws only the tapped cell so that it shows the changed read count.
                mAdapter.notifyItemChanged(position)
                StartUtil.startWebAct(
                    requireActivity(),
                    mAdapter.data[position].appUrl + "&appback=true",
                    false,
                    false
                )
            }

            val title = mAdapter.data[position].resourceName
            val id = mAdapter.data[position].id

            BuriedPointUtils.setBuriedSearchResult(
                "dt-cms_details",
                title,
                "首页灯塔精彩音频详情",
                "cms",
                id,
                mAdapter.data[position].resourceName,
                "",
                ""
            )
        }
    }

    fun loadData(list: List<DtLibrarySelectedItemBean>?) {
        this.list = list
        // A null list leaves the adapter's current items in place, but it still clears the stored
        // list.
        if (list != null) {
            if (list.size > 4) {
                // Pick four random entries, re-rolling indexes that collide
                val newList = arrayListOf<DtLibrarySelectedItemBean>()
                // All four indexes are drawn with bounds 0 and list.size - 1. randInt4 is never
                // re-rolled. Each loop below re-rolls the earlier index of its check while it
                // equals any other index it checks.
                var randInt1 = NumberUtils.randInt(0, list.size - 1)
                var randInt2 = NumberUtils.randInt(0, list.size - 1)
                var randInt3 = NumberUtils.randInt(0, list.size - 1)
                var randInt4 = NumberUtils.randInt(0, list.size - 1)

                // Keeps drawing randInt1 until it differs from the other three. Later loops do the
                // same for randInt2 and then randInt3, each against the current values, so the
                // four final indexes are distinct. For example, with six entries, draws of 2, 2,
                // 5, 1 re-roll randInt1 to something like 3, and the result uses indexes 3, 2, 5,
                // 1.
                while (randInt1 == randInt4 || randInt1 == randInt3 || randInt1 == randInt2) {
                    randInt1 = NumberUtils.randInt(0, list.size - 1)
                }
                while (randInt1 == randInt3) {
                    randInt1 = NumberUtils.randInt(0, list.size - 1)
                }
                while (randInt1 == randInt2) {
                    randInt1 = NumberUtils.randInt(0, list.size - 1)
                }
                // Checks against the randInt1 that the loops above have already settled.
                while (randInt2 == randInt4 || randInt2 == randInt3 || randInt2 == randInt1) {
                    randInt2 = NumberUtils.randInt(0, list.size - 1)
                }
                while (randInt2 == randInt3) {
                    randInt2 = NumberUtils.randInt(0, list.size - 1)
                }
                // Runs last, so randInt3 is compared with the final values of randInt1 and
                // randInt2.
                while (randInt3 == randInt4 || randInt3 == randInt1 || randInt3 == randInt2) {
                    randInt3 = NumberUtils.randInt(0, list.size - 1)
                }
                newList.add(list[randInt1])
                newList.add(list[randInt2])
                newList.add(list[randInt3])
                newList.add(list[randInt4])
                mAdapter.setNewData(newList)
            } else {
                // Lists of four or fewer entries are shown whole and in order, without any random
                // pick.
                mAdapter.setNewData(list)
            }
        }
    }

    fun loadDataNoRefresh(list: List<DtLibrarySelectedItemBean>?) {
        this.list = list
        if (list != null) {
            // Unlike loadData, this always shows the first four entries. A later refresh click
            // still draws randomly from the stored list.
            if (list.size > 4) {
                val newList = arrayListOf<DtLibrarySelectedItemBean>()
                val randInt1 = list[0]
                val randInt2 = list[1]
                val randInt3 = list[2]
                val randInt4 = list[3]

                newList.add(randInt1)
                newList.add(randInt2)
                newList.add(randInt3)
                newList.add(randInt4)
                mAdapter.setNewData(newList)
            } else {
                mAdapter.setNewData(list)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_audio
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NavMainAudioFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NavMainAudioFragment().apply {
                // Both strings are stored under the keys that setup reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
