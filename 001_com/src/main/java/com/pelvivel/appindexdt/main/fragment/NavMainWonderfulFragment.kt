/*
 * Shows two articles at a time from a stored list in a RecyclerView and moves on to the next pair
 * each time the refresh label is tapped. It also opens an item's detail screen on tap and records
 * a tracking event, and the more label opens a wider listing. setup must run first: it creates the
 * adapter and then wires the clicks. loadData relies on that adapter, and it shares the stored
 * list and the pos cursor with the refresh click.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainWonderfulBinding
import com.pelvivel.appindexdt.main.adapter.NavMainWonderfullAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.just.agentweb.geek.hois3.HiosHelperNew

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [NavMainWonderfulFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NavMainWonderfulFragment : SlbBaseDataBindingFragment<FragmentNavMainWonderfulBinding>() {

    private var param1: String? = null
    private var param2: String? = null


    private lateinit var mAdapter: NavMainWonderfullAdapter

    private fun init() {
        mAdapter = NavMainWonderfullAdapter()
        // The adapter is created here, before setClick, because setClick registers its item
        // listener on mAdapter.
        mDataBinding!!.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        mDataBinding!!.tvRefresh.setOnClickListener {
            // Feeds the stored list back in, so the cursor moves forward two more items; if no
            // list was loaded yet, nothing changes.
            loadData(list)
        }
        mDataBinding!!.tvMore.setOnClickListener {
            // Opens the more-items screen through HiosHelperNew, with a URI built from the app
            // package name, the channel id from FsHttpUrls and a fixed title.
            HiosHelperNew.resolveAd(
                requireActivity(),
                this,
                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.NewsMoreAct" + "{act}?id={s}" + FsHttpUrls.homepage_Wonderful_Pic_ChannelId + "&title=精彩图文"
            )
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean =
                mAdapter.getItem(position) as GroupWordListBean.ResultBeanX.ResultBean
            StartOldAppUtil.startNewsAct(requireContext(), bean)

            val title = bean.title
            // Records the detail view under a fixed event name, passing the item's title, id and
            // channel id.
            BuriedPointUtils.setBuriedSearchResult(
                "dt-cms_details",
                title,
                "首页灯塔精彩图文详情",
                "cms",
                bean.id,
                title,
                "",
                bean.channel_id
            )
        }
    }

    private var list: List<GroupWordListBean.ResultBeanX.ResultBean>?=null
    /**
     * Index of the last item shown; it starts at -1 so the first pre-increment lands on 0.
     */
    private var pos = -1
    /**
     * Must not be called before setup, since mAdapter is lateinit and reading it earlier throws.
     */
    fun loadData(list: List<GroupWordListBean.ResultBeanX.ResultBean>?) {
        this.list=list
        list?.let {
            // Lists of two items or fewer are shown whole, and pos is not touched.
            if (list.size <= 2) {
                mAdapter.setNewData(list)
            } else {
                val data = ArrayList<GroupWordListBean.ResultBeanX.ResultBean>()
                // Each pre-increment wraps to 0 past the end. With 5 items: first call shows 0,1
                // (pos 1), then 2,3 (pos 3), then 4,0 (pos 0), then 1,2.
                if (++pos >= list.size) {
                    pos = 0
                }
                data.add(list[pos])
                if (++pos >= list.size) {
                    pos = 0
                }
                data.add(list[pos])

                mAdapter.setNewData(data)
            }
        }
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        init()
        setClick()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_wonderful
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NavMainWonderfulFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
