/*
 * Shows a two-column grid holding two items at a time from a video list, and the refresh button
 * steps through that list. Tapping an item converts it into a `DtAudioVisual`, opens the
 * small-video player with it and logs a tracking event. The fragment registers for events in
 * `setup` and unregisters in `onDestroy`. While registered, `WVideoUpdate` messages copy like,
 * collect and share counts back into the displayed items.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvolin.lighthouse.common.event.WVideoUpdate
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainVideoBinding
import com.pelvivel.appindexdt.main.adapter.NavMainVideoAdapter
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu.DtAudioVisual
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu.DtAudioVisual.TagObjResult
import com.pelvivel.biz2.bean.home.GroupWordListBean.ResultBeanX.ResultBean
import event.EventUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NavMainVideoFragment : SlbBaseDataBindingFragment<FragmentNavMainVideoBinding>() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * List from the last `loadData` call, kept so that refresh can call `loadData` again and
     * advance the window.
     */
    private var list: List<ResultBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_video
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Paired with the unregister in `onDestroy`. `getMessage` receives events on the main
        // thread only while the fragment is registered.
        EventUtil.register(this)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        init()
        setClick()
    }

    private lateinit var mAdapter: NavMainVideoAdapter
    private fun init() {
        mAdapter = NavMainVideoAdapter()
        // Two columns, matching the two items that `loadData` shows per call.
        mDataBinding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding!!.recyclerView.adapter = mAdapter

    }

    /**
     * Index of the last item shown. It starts at -1 so that the first pre-increment in `loadData`
     * lands on 0.
     */
    private var pos = -1;
    private fun setClick() {
        // Reuses the cached list, so each tap moves the window forward by two items.
        mDataBinding!!.tvRefresh.setOnClickListener {
            loadData(list)
        }
        mDataBinding!!.tvMore.setOnClickListener {
            StartOldAppUtil.startSmallVideo(requireActivity(), "灯塔微视")
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val searchBean: ResultBean =
                mAdapter.getItem(position) as ResultBean
            searchBean.changeAppPlay()
            // Redraws the tapped row after `changeAppPlay` is called on its bean.
            mAdapter.notifyItemChanged(position)
            // The player is given a one-element list. Tags are copied into `TagObjResult` objects
            // that keep only `id` and `name`.
            val datas = arrayListOf<DtAudioVisual>()
            val tagObjs = arrayListOf<TagObjResult>()
            for (p in searchBean.tagObj) {
                val bean2 = TagObjResult()
                bean2.id = p.id
                bean2.name = p.name
                tagObjs.add(bean2)
            }

            // Arguments are positional, so their order has to follow the `DtAudioVisual`
            // constructor's parameter order.
            datas.add(
                DtAudioVisual(
                    searchBean.resourceId, tagObjs, searchBean.isLike, searchBean.shareSum,
                    searchBean.companyName, searchBean.num, searchBean.description, searchBean.type,
                    searchBean.videoHeight, searchBean.videoWidth, searchBean.videoUrl, searchBean.likeSum,
                    searchBean.videoName, searchBean.sourcePlatform, searchBean.tag, searchBean.id
                    , searchBean.publishTime, searchBean.period, searchBean.playNum, searchBean.isCollect,
                    searchBean.videoBlurScreenshotUrl, searchBean.videoDuration, searchBean.collectSum, searchBean.name,
                    searchBean.videoScreenshotUrl, searchBean.shareUrl, searchBean.targetPlatform, searchBean.status
                )
            )

            StartOldAppUtil.startSmallVideoTj(requireContext(), 0, datas, false)
            // The media type is passed as an empty string for video items.
            BuriedPointUtils.setBuriedSearchResult(
                "dt-cms_details",
                searchBean.title, "首页灯塔精彩视频详情", "cms", searchBean.id,
                searchBean.title, "", searchBean.channel_id
            )
        }
    }

    /**
     * Lists of two or fewer items are shown whole and leave `pos` unchanged. A null list is
     * stored, but the adapter keeps its current content. Longer lists show the next two items with
     * wraparound. For example, with size 5 and `pos` at -1, successive calls show items 0,1 then
     * 2,3 then 4,0 then 1,2.
     */
    fun loadData(datas: List<ResultBean>?) {
        list = datas
        if (datas == null) return
        if (datas.size <= 2) {
            mAdapter.setNewData(datas)
        } else {
            if (datas?.size!! > 0) {
                // show the next two items, wrapping around to the start
                val temp = arrayListOf<ResultBean>()
                // If the list has shrunk since the last call, an out-of-range `pos` wraps to 0
                // here as well.
                if (++pos >= datas.size) {
                    pos = 0
                }
                temp.add(datas[pos])
                if (++pos >= datas.size) {
                    pos = 0
                }
                temp.add(datas[pos])
                mAdapter.setNewData(temp)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(message: WVideoUpdate) {
        // Matches on `id`, copies the five like, collect and share fields, and refreshes the grid.
        // It stops at the first match, and when nothing matches the adapter is left untouched.
        val data = mAdapter.data
        for (item in data) {
            if (message.bean.id == item.id) {
                item.likeSum = message.bean.likeSum
                item.isLike = message.bean.isLike
                item.collectSum = message.bean.collectSum
                item.isCollect = message.bean.isCollect
                item.shareSum = message.bean.shareSum
                mAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * NavMainVideoFragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NavMainVideoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): NavMainVideoFragment {
            // Stores the values under the same `param1` and `param2` keys that `setup` reads.
            return NavMainVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends event delivery to this fragment.
        EventUtil.unregister(this)
    }
}
