/*
 * Shows a gallery-style banner of hot books for a fixed category and opens a book when its card is
 * tapped. refresh() creates the presenter on first use and requests the list. On success the item
 * beans are kept in mutableList, and a parallel list of DataBean covers is given to the banner
 * adapter. A banner click uses its position to index back into mutableList. Fail and no-data show
 * a toast, every callback calls notifyRefresh, and onDestroy releases the presenter.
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
import com.pelvivel.appcommon.widget.title.TitleMoreView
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

/**
 * 热门推荐
 */
class SZLibraryHotRecommandFragment : SlbBaseDataBindingFragment<FragmentHotRecommandBinding>(), DTLibrarySelectedView {

    /**
     * Assigned in initViews from the binding through an unchecked cast.
     */
    private lateinit var banner: Banner<DataBean, ImageWithMarginNetAdapter>

    private lateinit var mAdapter: ImageWithMarginNetAdapter
    private lateinit var titleView: TitleMoreView

    /**
     * Kept in the same order as the adapter's DataBean list, because banner click positions index
     * into this list. The two lists must be rebuilt together.
     */
    private val mutableList: MutableList<DtLibrarySelectedItemBean> = mutableListOf()

    /**
     * Created on the first refresh and released in onDestroy.
     */
    private var mPresenter: DtLibrarySelectedPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_recommand
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    /**
     * Each call sends a new request, and the result arrives through one of the three callbacks
     * below.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }

    private fun initData() {
        if(mPresenter == null) {
            mPresenter = DtLibrarySelectedPresenter()
            mPresenter?.onCreate(this)
        }
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list", FsHttpUrls.homepage_Wonderful_Book_CategoryId)
    }

    private fun initViews() {
        titleView = mDataBinding.titleView

        titleView.setListener(object : OnMoreListener {
            override fun showMore() {

                // "More" opens the full list with this title and the same category id requested in
                // initData.
                StartUtil.startDtLibraryMore(requireContext(), "热门推荐", FsHttpUrls.homepage_Wonderful_Book_CategoryId)
            }
        })

        banner = mDataBinding.banner as Banner<DataBean, ImageWithMarginNetAdapter>

        // Starts empty; cover data is supplied only in onDTLibrarySelectedViewSuccess.
        mAdapter = ImageWithMarginNetAdapter(mutableListOf())

        banner.setAdapter(mAdapter)

        // 25 dp is converted to pixels for the gallery margin.
        banner.setBannerGalleryMZ(AutoSizeUtils.dp2px(context, 25.0f))

        banner.setIndicator(mDataBinding.indicator, false)

        banner.setOnBannerListener(object : OnBannerListener<DataBean> {
            override fun OnBannerClick(data: DataBean, position: Int) {
                // Depends on mutableList having the same order and size as the adapter data.
                StartOldAppUtil.startLibrary(requireContext(), mutableList[position].convertToBookBean())
                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_rmtj", mutableList[position].resourceName, "灯塔图书馆热门推荐", "dttsg",
                    mutableList[position].id, mutableList[position].resourceName, "", "")
            }
        })
    }

    /**
     * Shows the message and ends the refresh; the banner keeps whatever it showed before.
     */
    override fun onDTLibrarySelectedViewFail(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewNodata(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {

        // Cleared first so entries from an earlier response cannot misalign the click positions.
        mutableList.clear()
        // When sub() returns null the adapter gets an empty list, matching the now-empty
        // mutableList.
        bean.sub()?.let {
            mutableList.addAll(it)

            val list = mutableListOf<DataBean>()
            it.forEach {item ->
                list.add(DataBean(item.originalCover ?: "", "", 0))
            }

            mAdapter.setDatas(list)
        } ?: mAdapter.setDatas(mutableListOf())

        // Called on every outcome so the host's refresh always finishes.
        notifyRefresh()
    }
}
