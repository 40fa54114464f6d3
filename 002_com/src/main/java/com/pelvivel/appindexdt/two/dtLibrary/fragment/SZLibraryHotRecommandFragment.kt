/*
 * Shows a gallery banner of recommended books from the same library category. A success response
 * is reduced with bean.sub() into mutableList, and each item is mapped to a cover-only DataBean
 * for the banner adapter. A banner click uses its position to index back into mutableList, opens
 * that book and sends a tracking event. refresh() starts the request, every callback ends with
 * notifyRefresh(), and onDestroy releases the presenter.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.adapter.ImageWithMarginNetAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentHotRecommandBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import me.jessyan.autosize.utils.AutoSizeUtils

class SZLibraryHotRecommandFragment : SlbBaseDataBindingFragment<FragmentHotRecommandBinding>(),
    DTLibrarySelectedView {
    /**
     * The lateinit view fields are assigned in initViews from setup, so the success callback,
     * which uses mAdapter, must not run before setup.
     */
    private lateinit var banner: Banner<DataBean, ImageWithMarginNetAdapter>
    private lateinit var mAdapter: ImageWithMarginNetAdapter
    private var mPresenter: DtLibrarySelectedPresenter? = null
    private lateinit var titleView: TitleView

    /**
     * Kept in the same order as the banner's data, which is what lets a click position index it
     * directly.
     */
    private val mutableList = mutableListOf<DtLibrarySelectedItemBean>()

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        titleView = mDataBinding.titleView

        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // The more button opens a list screen with this title and the same category id
                // used for the banner request.
                StartUtil.startDtLibraryMore(
                    requireContext(),
                    "热门推荐",
                    FsHttpUrls.homepage_Wonderful_Book_CategoryId
                )
            }
        })

        banner = mDataBinding.banner

        // Starts empty; the first success fills it through setDatas.
        mAdapter = ImageWithMarginNetAdapter(mutableListOf())

        banner.setAdapter(mAdapter)
            .setBannerGalleryMZ(AutoSizeUtils.dp2px(context, 25f))
            .setIndicator(mDataBinding.indicator, false)
            .setOnBannerListener(object : OnBannerListener<DataBean> {
                override fun OnBannerClick(data: DataBean, position: Int) {
                    // The position is valid only because the adapter data was built from
                    // mutableList with one entry per item.
                    StartOldAppUtil.startLibrary(
                        requireContext(),
                        mutableList[position].convertToBookBean()
                    )
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-dttsg_rmtj",
                        mutableList[position].resourceName,
                        "灯塔图书馆热门推荐", "dttsg",
                        mutableList[position].id, mutableList[position].resourceName, "", ""
                    )

                }

            })


    }

    /**
     * Reached only from refresh(); the presenter is created once and reused for later refreshes.
     */
    private fun initData() {
        if (mPresenter == null) {
            mPresenter = DtLibrarySelectedPresenter().apply { onCreate(this@SZLibraryHotRecommandFragment) }
        }

        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list",FsHttpUrls.homepage_Wonderful_Book_CategoryId)
    }

    override fun getLayoutId() = R.layout.fragment_hot_recommand

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // Cleared first. If sub() returns null, the banner receives an empty data set rather than
        // keeping the old items.
        mutableList.clear()
        bean.sub()?.let { list ->
            mutableList.addAll(list)
        }
        // Only the cover URL is carried, with null mapped to an empty string; the other two
        // DataBean fields are fixed values.
        mAdapter.setDatas(mutableList.map { itemBean -> DataBean(itemBean.originalCover ?: "", "", 0)})

        notifyRefresh()

    }

    /**
     * The message is toasted and the current banner items stay; failures below behave the same
     * way.
     */
    override fun onDTLibrarySelectedViewNodata(bean: String?) {
        ToastUtils.showLong(bean)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    /**
     * Each call sends a new request; results replace the banner content in the success callback.
     */
    override fun refresh(): Boolean {
        initData()

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter created in initData, if any refresh happened.
        mPresenter?.onDestory()
    }
}
