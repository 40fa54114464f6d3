/*
 * Shows a hot-recommendation banner of book covers in gallery style, with a "more" link, and opens
 * the tapped book in the library viewer. setup builds the banner and adapter once. loadData then
 * replaces the backing mutableList and gives the adapter one cover-only DataBean per entry, so a
 * banner position indexes mutableList directly. loadData depends on setup having run, because the
 * adapter is lateinit.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.adapter.ImageWithMarginNetAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentDtHotRecommandBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class DtLibraryHotRecommandFragment : SlbBaseDataBindingFragment<FragmentDtHotRecommandBinding>() {


    private lateinit var banner: Banner<DataBean, ImageWithMarginNetAdapter>
    private lateinit var mAdapter: ImageWithMarginNetAdapter
    private lateinit var titleView: TitleView

    /**
     * Backing list in the same order as the adapter's data; the click handler reads from it by
     * position.
     */
    private var mutableList = mutableListOf<DtLibrarySelectedItemBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_hot_recommand
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)

        initViews()
    }

    private fun initViews(){

        titleView = mDataBinding.titleView
        titleView.listener = object: OnMoreListener{
            override fun showMore() {
                StartUtil.startDtLibraryMore(requireContext(),
                    title = "热门推荐",
                    categoryId = FsHttpUrls.homepage_Wonderful_Book_CategoryId)
            }
        }


        banner = mDataBinding.banner
        mAdapter = ImageWithMarginNetAdapter(ArrayList())
        banner.setAdapter(mAdapter)
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorGravity(1)
        // Switches the banner to its gallery style, with 25dp converted to pixels through
        // AutoSizeUtils for the current screen.
        banner.setBannerGalleryMZ(AutoSizeUtils.dp2px(context, 25f))
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0, 0, BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12f)
            )
        )
        // The entry is taken from mutableList by position instead of from data, and is converted
        // with convertToBookBean before starting the library screen.
        banner.setOnBannerListener(object : OnBannerListener<DataBean> {
            override fun OnBannerClick(data: DataBean, position: Int) {
                StartOldAppUtil.startLibrary(requireContext(),mutableList[position].convertToBookBean())
            }
        })

    }

    fun loadData(bean: DtLibrarySelectedBean){
        // Cleared on every load so entries never pile up across refreshes. When `sub()` returns
        // null, the banner is emptied too.
        mutableList.clear()
        bean.sub()?.let { list ->
            mutableList.addAll(list)
        }
        // Only the cover is shown, since the title is left blank; a null cover becomes an empty
        // string.
        mAdapter.setDatas(mutableList.map {  item ->
            DataBean(item.originalCover ?: "","",0)
        })

    }
}
