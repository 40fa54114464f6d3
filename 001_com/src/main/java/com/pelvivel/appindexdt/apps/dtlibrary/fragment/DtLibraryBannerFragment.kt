/*
 * Shows a paging image banner of library entries and opens a reader subject detail screen when a
 * slide is tapped. setup builds the banner and its adapter once, and loadData writes into these
 * lateinit fields, so it must run after setup. loadData keeps the raw items in list and gives the
 * adapter a parallel list of DataBean, one per item and in the same order. A tap position
 * therefore indexes both lists the same way.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View
import com.pelvolin.frame.util.ActivityUtil
import com.pelvolin.lighthouse10.reader.amodule.activity.ReaderSubjectDetailActivity
import com.pelvivel.appcommon.adapter.ImageNetAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentDtLibraryBannerBinding
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerItemBean
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

class DtLibraryBannerFragment : SlbBaseDataBindingFragment<FragmentDtLibraryBannerBinding>() {

    /**
     * Holds the last loaded items in adapter order; it is null before the first loadData call and
     * after an empty result.
     */
    private var list :List<DtLibraryBannerItemBean>? = null
    private lateinit var mAdapter: ImageNetAdapter
    private lateinit var banner: Banner<DataBean, ImageNetAdapter>

    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_library_banner
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView(){
        banner = mDataBinding.banner
        mAdapter = ImageNetAdapter(ArrayList())
        banner.setAdapter(mAdapter)
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorGravity(1)
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0, 0, BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12f)
            )
        )
        // The tapped position is looked up in list rather than in the DataBean, and a missing item
        // or a null channelId opens nothing. Otherwise channelId is converted with toInt and
        // passed as the "imgId" extra.
        banner.setOnBannerListener { data, position ->
            val bean = list?.get(position)
            bean?.channelId?.toInt()?.let { libId ->
                ActivityUtil.startActivity(requireActivity(), ReaderSubjectDetailActivity::class.java, "imgId", libId.toInt())
            }

        }
    }

    fun loadData(bean: DtLibraryBannerBean) {
        val datas = bean.result
        // A null or empty result clears both list and the adapter and hides the banner, so no old
        // slide or old click target is left behind.
        if (datas == null || datas.isEmpty()){
            list = null
            mAdapter.setDatas(emptyList())
            banner.visibility = View.GONE
        }else{
            list = datas
            // Each item's titleImg and channelName become one DataBean, keeping positions aligned
            // with list.
            mAdapter.setDatas(datas.map {  item  ->
                DataBean(item.titleImg,item.channelName,-1)
            })
            banner.visibility = View.VISIBLE
        }
    }
}
