/*
 * Shows a sliding image banner of news items and routes each tap to the matching screen. A caller
 * passes a NewsBean to loadData, which copies its result entries into the shared list. initBanner
 * then builds the adapter over that list and sizes and styles the banner, and setClick attaches
 * the tap handler. Banner autoplay follows the fragment lifecycle: it starts in onStart, stops in
 * onStop and is released in onDestroy, each time through the non-null binding.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.pelvolin.frame.util.ScreenUtil
import com.pelvolin.lighthouse.master.amodule.main.util.NewsSkipUtil
import com.pelvolin.lighthouse.master.biz.AppsItemMgr
import com.pelvolin.lighthouse.master.entity.NewsAppInfo
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavBannerMainBinding
import com.pelvivel.appindexdt.main.adapter.NavMainBannerAdapter
import com.pelvivel.biz2.bean.dthome.NewsBean
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

class NavMainBannerFreagment : SlbBaseDataBindingFragment<FragmentNavBannerMainBinding>() {

    /**
     * Created anew by initBanner on every loadData call, so nothing may read it before the first
     * load.
     */
    private lateinit var mAdapter: NavMainBannerAdapter

    /**
     * Backing list handed to the adapter; loadData clears and refills it before the adapter is
     * built.
     */
    private val list = mutableListOf<NewsBean>()

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
    }

    /**
     * 初始化banner
     */
    private fun initBanner() {
        mAdapter = NavMainBannerAdapter(list)
        // Keeps a 670:400 width-to-height ratio. Multiplying before dividing avoids losing
        // precision to integer division: a 1080-pixel-wide screen gives 400 * 1080 / 670 = 644.
        val height = 400 * ScreenUtil.getScreenWidth(requireContext()) / 670
        mDataBinding!!.banner.layoutParams.height = height
        // 长圆点
        mDataBinding!!.banner.indicator = RectangleIndicator(requireContext())
        mDataBinding!!.banner.setIndicatorGravity(2)

        mDataBinding!!.banner.setAdapter(mAdapter)
    }

    private fun setClick() {
        // Typed as NewsBean, so each tap receives the item shown at that banner position.
        mDataBinding!!.banner.setOnBannerListener(object : OnBannerListener<NewsBean> {
            override fun OnBannerClick(data: NewsBean, position: Int) {
                // Only a native entry whose access path is DTDKT opens through AppsItemMgr; every
                // other entry goes through NewsSkipUtil with a converted bean.
                if (data.appType == "NATIVE" && data.accessPath == "DTDKT") {
                    AppsItemMgr.startDTDKT(requireActivity())
                } else {
                    // Copies the display and link fields into the NewsBean type that NewsSkipUtil
                    // takes.
                    var bean = com.pelvolin.lighthouse.master.entity.NewsBean().apply {
                        this.operation = data.operation
                        this.link_channel_id = data.link_channel_id
                        this.ghId = data.ghId
                        this.media_type = data.media_type
                        this.title = data.title
                        this.id = data.id
                        this.channel_id = data.channel_id
                        this.share_url = data.share_url
                        this.img_url = data.img_url
                        this.link_url = data.link_url
                    }
                    // Stays empty when the tapped item has no appInfo, so bean.appInfo is still
                    // set to a non-null object.
                    var newsAppInfo = NewsAppInfo()
                    data.appInfo?.let {
                        newsAppInfo.apply {
                            this.appType = it.appType
                            this.id = it.id
                            this.name = it.name
                            this.icon = it.icon
                            this.url = it.url
                            this.accessPath = it.accessPath
                            this.needLogin = it.needLogin
                        }
                    }
                    bean.appInfo = newsAppInfo
                    // Casts the host context to Activity, so the fragment must be attached when a
                    // tap arrives.
                    NewsSkipUtil.skip(context as Activity, bean)
                    // 埋点
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", bean.title, "首页banner详情", "cms", bean.id, bean.title, bean.media_type, bean.channel_id)

                }
            }
        })

    }


    /**
     * Entry point for banner data: replaces the list contents with bean.result, then builds a new
     * adapter and attaches a new tap listener. Repeated calls replace both rather than add to
     * them.
     */
    fun loadData(bean: NewsBean) {
        list.clear()
        list.addAll(bean.result)
        // 初始化布局
        initBanner()

        setClick()
    }

    /**
     * Autoplay runs only between onStart and onStop, while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        mDataBinding!!.banner.start()
    }

    override fun onStop() {
        super.onStop()
        mDataBinding!!.banner.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner; no banner call may follow this one.
        mDataBinding!!.banner.destroy()
    }

    /**
     * 获取测试数据
     */
    val testData: List<DataBean>
        get() {
            // Builds a fresh list of five fixed entries on each read, each holding an image
            // address, a caption and type 1.
            val list: MutableList<DataBean> = ArrayList()
            list.add(
                DataBean(
                    "https://img.zcool.cn/community/013de756fb63036ac7257948747896.jpg",
                    "听风.赏雨",
                    1
                )
            )
            list.add(
                DataBean(
                    "https://img.zcool.cn/community/01639a56fb62ff6ac725794891960d.jpg",
                    "迪丽热巴.迪力木拉提",
                    1
                )
            )
            list.add(
                DataBean(
                    "https://img.zcool.cn/community/01270156fb62fd6ac72579485aa893.jpg",
                    "爱美.人间有之",
                    1
                )
            )
            list.add(
                DataBean(
                    "https://img.zcool.cn/community/01233056fb62fe32f875a9447400e1.jpg",
                    "洋洋洋.气质篇",
                    1
                )
            )
            list.add(
                DataBean(
                    "https://img.zcool.cn/community/016a2256fb63006ac7257948f83349.jpg",
                    "生活的态度",
                    1
                )
            )
            return list
        }

    override fun getLayoutId(): Int = R.layout.fragment_nav_banner_main

}
