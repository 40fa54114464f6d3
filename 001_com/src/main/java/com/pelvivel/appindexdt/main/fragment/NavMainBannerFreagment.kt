/*
 * Runs a carousel of news entries, shown only when IdentityUtils.isSHow("YWLBT") is true. Each
 * loadData call replaces the items, builds a new adapter and attaches a new click listener.
 * onStart, onStop and onDestroy start, stop and release the banner in step with the fragment. A
 * tap opens a native screen, a web page or a news article, depending on fields of the tapped
 * entry, and only the article case records a tracking event.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.pelvolin.lighthouse.master.entity.NewsAppInfo
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavBannerMainBinding
import com.pelvivel.appindexdt.main.adapter.NavMainBannerAdapter
import com.pelvivel.appindexdt.utils.StartAppsItemUtils
import com.pelvivel.biz2.bean.dthome.NewsBean
import com.pelvivel.biz2.bean.user.RoleRelPermissionBean
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import app.navigation.NewsNavigator
import com.pelvolin.frame.util.ScreenUtil

/**
 * @desc：轮播图
 */
class NavMainBannerFreagment :
    SlbBaseDataBindingFragment<FragmentNavBannerMainBinding>() {

    private lateinit var mAdapter: NavMainBannerAdapter
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place.
     */
    private val list = arrayListOf<NewsBean>()
    var datalistBean: RoleRelPermissionBean.DatalistBean = RoleRelPermissionBean.DatalistBean()

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_banner_main
    }


    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)

        if (IdentityUtils.isSHow("YWLBT")){

            mDataBinding.llBanner.visibility =View.VISIBLE
        }else {
            mDataBinding.llBanner.visibility =View.GONE
        }
    }

    /**
     * This uses mDataBinding, so it must not be called before setup.
     */
    fun loadData(bean: NewsBean) {
        list.clear()
        list.addAll(bean.result)
        init()
        setClick()
    }

    private fun init() {

        mAdapter = NavMainBannerAdapter(list)
        // The height keeps a 670:380 ratio with the screen width, using integer division. For
        // example, a width of 1080 gives 1080*380/670 = 612.
        mDataBinding.banner.layoutParams.height =
            ScreenUtil.getScreenWidth(requireContext()) * 380 / 670
        //设置指示样式
        mDataBinding.banner.setIndicator(RectangleIndicator(requireContext()))
        //设置指示样式位置
        mDataBinding.banner.setIndicatorGravity(2)
        //设置适配器
        mDataBinding.banner.setAdapter(mAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner. The binding must still be alive at this point.
        mDataBinding.banner.destroy()
    }

    override fun onStart() {
        super.onStart()
        mDataBinding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        mDataBinding.banner.stop()
    }

    private fun setClick() {
        mDataBinding.banner.setOnBannerListener(object : OnBannerListener<NewsBean> {
            override fun OnBannerClick(data: NewsBean, position: Int) {
                // Only a native entry whose accessPath is DTDKT opens the dedicated screen. Any
                // other native entry goes through the label check and then falls to the article
                // branch.
                if (data.appType == "NATIVE" && data.accessPath == "DTDKT") {

                    StartAppsItemUtils.startDTDKT(requireActivity())
                } else if (data.label == "电视片") {
                    StartUtil.startWebActdsp(mActivity, data.link_url, false)
                } else {
                    // Fields are copied one by one into the other module's NewsBean type, which
                    // the navigator expects.
                    val bean = com.pelvolin.lighthouse10.master.entity.NewsBean()
                    bean.operation = data.operation
                    bean.link_channel_id = data.link_channel_id
                    bean.ghId = data.ghId
                    bean.media_type = data.media_type
                    bean.title = data.title
                    bean.id = data.id
                    bean.channel_id = data.channel_id
                    bean.share_url = data.share_url
                    bean.img_url = data.img_url
                    bean.link_url = data.link_url
                    val info = NewsAppInfo()
                    val beanInfo = data.appInfo
                    // When appInfo is null, the copy gets an empty NewsAppInfo rather than null.
                    if (beanInfo != null) {
                        info.appType = beanInfo.appType
                        info.id = beanInfo.id
                        info.name = beanInfo.name
                        info.icon = beanInfo.icon
                        info.url = beanInfo.url
                        info.accessPath = beanInfo.accessPath
                        info.needLogin = beanInfo.needLogin
                    }
                    bean.appInfo = info
                    // The cast succeeds only while the fragment is attached to an Activity.
                    NewsNavigator.openNewsByOperationCopy(
                        context as Activity?,
                        bean
                    )

                    val title = bean.title//标题

                    // Sends the title twice, once as the title and once in the later resource-name
                    // position, the same layout the audio fragment uses.
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-cms_details",
                        title,
                        "首页banner详情",
                        "cms",
                        bean.id,
                        title,
                        bean.media_type,
                        bean.channel_id
                    )


                }
            }
        })
    }
}
