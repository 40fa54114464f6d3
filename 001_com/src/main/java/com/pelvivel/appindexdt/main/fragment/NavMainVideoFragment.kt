/*
 * Shows short videos in a two-column grid, at most two at a time, and steps through a longer list
 * each time the refresh text is tapped. setup registers the fragment with the event bus, reads the
 * optional arguments, then creates the adapter before setClick attaches listeners to it. Tapping
 * an item converts it into a DtAudioVisual and opens it through StartOldAppUtil. WVideoUpdate
 * events copy like, collect and share values back onto the matching item. The bus registration
 * made in setup is removed in onDestroy.
 */
package com.pelvivel.appindexdt.main.fragment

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
import com.pelvivel.biz2.bean.home.DtAudioVisualYeWu
import com.pelvivel.biz2.bean.home.GroupWordListBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.EventBusHelper

/**
 * Bundle keys shared by newInstance, which writes them, and setup, which reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NavMainVideoFragment : SlbBaseDataBindingFragment<FragmentNavMainVideoBinding>() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Index of the last item shown from list; starting at -1 makes the first loadData show items 0
     * and 1. It is never reset, so it carries over when a different list arrives.
     */
    private var pos = -1
    private lateinit var mAdapter: NavMainVideoAdapter
    /**
     * Last list passed to loadData, kept so the refresh button can step through it again.
     */
    private var list: List<GroupWordListBean.ResultBeanX.ResultBean>? = null

    private fun init() {
        mAdapter = NavMainVideoAdapter()
        // Two columns, so the pair of items that loadData shows fills one row.
        mDataBinding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding!!.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        mDataBinding!!.tvRefresh.setOnClickListener {
            // Reloading the stored list advances pos, so each tap shows the next two items.
            loadData(list)
        }
        mDataBinding!!.tvMore.setOnClickListener {

            StartOldAppUtil.startSmallVideo(requireActivity(), "灯塔微视")
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position) as GroupWordListBean.ResultBeanX.ResultBean
            // changeAppPlay updates the item, and only that row is redrawn with notifyItemChanged.
            item.changeAppPlay()
            mAdapter.notifyItemChanged(position)
            // The target screen takes a list of DtAudioVisual, so the tapped item becomes a
            // one-element list; its tags are first copied field by field into TagObjResult
            // objects.
            val beans = ArrayList<DtAudioVisualYeWu.DtAudioVisual>()

            val tags = ArrayList<DtAudioVisualYeWu.DtAudioVisual.TagObjResult>()
            item.tagObj.forEach {
                DtAudioVisualYeWu.DtAudioVisual.TagObjResult().apply {
                    this.id = it.id
                    this.name = it.name
                }.let { it1 -> tags.add(it1) }
            }

            // description maps to summary and id maps to videoId; the other fields carry over
            // under matching names.
            DtAudioVisualYeWu.DtAudioVisual(resourceId = item.resourceId, tagObj = tags, isLike = item.isLike,
                    shareSum = item.shareSum,
                    companyName = item.companyName, num = item.num
                    , summary = item.description, type = item.type, videoHeight = item.videoHeight
                    , videoWidth = item.videoWidth, videoUrl = item.videoUrl, likeSum = item.likeSum, videoName = item.videoName
                    , sourcePlatform = item.sourcePlatform, tag = item.tag
                    , videoId = item.id, publishTime = item.publishTime, period = item.period
                    , playNum = item.playNum, isCollect = item.isCollect, videoBlurScreenshotUrl = item.videoBlurScreenshotUrl
                    , videoDuration = item.videoDuration, collectSum = item.collectSum
                    , name = item.name, videoScreenshotUrl = item.videoScreenshotUrl, shareUrl = item.shareUrl
                    , targetPlatform = item.targetPlatform, status = item.status)
                    .let { beans.add(it) }
            // Index 0 selects the only element in beans.
            StartOldAppUtil.startSmallVideoTj(requireContext(), 0, beans, false)
            val title = item.title
            // media_type is sent as an empty string for video taps.
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", title
                    , "首页灯塔精彩视频详情", "cms", item.id, title, "", item.channel_id)
        }
    }

    /**
     * Runs on the main thread, so the adapter is changed and redrawn on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(message: WVideoUpdate) {
        for (resultBean in mAdapter.data)
            // Only the first item whose id matches is updated, and then the whole grid is redrawn;
            // with no match nothing changes.
            if (message.bean.id == resultBean.id) {
                resultBean.likeSum = message.bean.likeSum
                resultBean.isLike = message.bean.isLike
                resultBean.collectSum = message.bean.collectSum
                resultBean.isCollect = message.bean.isCollect
                resultBean.shareSum = message.bean.shareSum
                mAdapter.notifyDataSetChanged()
                break
            }
    }

    fun loadData(list: List<GroupWordListBean.ResultBeanX.ResultBean>?) {
        this.list = list;
        // A null list is stored and ignored, so refresh taps do nothing until a non-null list
        // arrives.
        if (list == null) return;
        if (list != null && list.size > 2) {
            if (list != null && list.size > 0) {
                // show the next two items, wrapping around the list
                var aa = ArrayList<GroupWordListBean.ResultBeanX.ResultBean>()
                // Example with size 5: the first call shows 0 and 1, the second 2 and 3, and the
                // third 4 and then wraps to 0. A pos left over from a longer list wraps to 0 at
                // once.
                if (++pos >= list!!.size) pos = 0
                aa.add(list!![pos])
                if (++pos >= list!!.size) pos = 0
                aa.add(list!![pos])
                mAdapter.setNewData(aa)
            }
        } else {
            // Lists of two or fewer items are shown whole, and pos is left unchanged.
            mAdapter.setNewData(list)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setup, so the fragment stops receiving WVideoUpdate
        // events once it is destroyed.
        EventBusHelper.unregister(this)
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        EventBusHelper.register(this)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        init()
        setClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_video
    }

    companion object {
        /**
         * Creates a NavMainVideoFragment with the provided parameters
         * as its arguments.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NavMainVideoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                NavMainVideoFragment().apply {
                    // setup reads these values back under the same keys.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
