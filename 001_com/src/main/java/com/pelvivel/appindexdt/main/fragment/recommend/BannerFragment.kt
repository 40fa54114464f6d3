/*
 * Shows a carousel of hotspot items loaded through DtPartyPresenter, with a caption and a
 * two-digit page counter beside it. setup reads optional module data from the arguments, attaches
 * this fragment to the presenter, shows or hides the banner, then requests data; refresh repeats
 * the request. On success the items are copied into the shared list, then init builds the adapter,
 * indicator and page listener, and setClick adds the tap handler. The fail and no-data callbacks
 * and the posted success block all call notifyRefresh, and the presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.util.Log
import android.view.View
import com.pelvolin.frame.util.ScreenUtil
import com.blankj.utilcode.util.CollectionUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjBannerBinding
import com.pelvivel.appindexdt.main.adapter.recommend.BannerAdapter
import com.pelvivel.appindexdt.main.fragment.NavRecommendFragment
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.DtPartyPresenter
import com.pelvivel.biz2.view.home.DtPartyTypeView
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.text.DecimalFormat

class BannerFragment :
    SlbBaseDataBindingFragment<FragmentTjBannerBinding>(),
    DtPartyTypeView {
    /**
     * The same list object is handed to each BannerAdapter, so the success callback clears and
     * refills it before init wraps it again.
     */
    private val list = mutableListOf<DtPartyBean.ListDataBean>()
    private lateinit var dtPartyPresenter: DtPartyPresenter
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    private lateinit var mBannerAdapter: BannerAdapter
    /**
     * Runs on every successful load, not once in setup, so each refresh builds a new adapter over
     * the refilled list.
     */
    private fun init() {
        mBannerAdapter = BannerAdapter(list)
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 380 / 670 = 612.
        mDataBinding.banner.layoutParams.height =
            ScreenUtil.getScreenWidth(requireContext()) * 380 / 670
        mDataBinding.banner.apply {
            setIndicator(RectangleIndicator(requireContext()))
            setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            setAdapter(mBannerAdapter)
        }

        mDataBinding.banner.addOnPageChangeListener(object: OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val itemData = mBannerAdapter.getData(position)
                mDataBinding.tvName.text = itemData.title
                // Pattern "00" pads to at least two digits: position 0 shows "01", position 11
                // shows "12", and position 99 shows "100".
                val format = DecimalFormat("00")
                val s = format.format(position + 1)
                mDataBinding.tvNum.text = s
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        dtPartyPresenter.onDestory()
    }
    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // 从Arguments中获取传递的参数
        val arguments = arguments
        // The safe cast leaves moduleData null when the argument is missing or of another type,
        // and then null params go to the request.
        moduleData =
            arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        dtPartyPresenter = DtPartyPresenter()
        dtPartyPresenter.setDtPartyTypeView(this)
        // The banner and its container are shown or hidden together, but the request below runs in
        // either case.
        if (IdentityUtils.isSHow("TJLBT")) {
            mDataBinding.banner.visibility = View.VISIBLE
            mDataBinding.llbanner.visibility = View.VISIBLE
        } else {
            mDataBinding.banner.visibility = View.GONE
            mDataBinding.llbanner.visibility = View.GONE
        }
        if (moduleData != null) {
            Log.d("BannerFragment", "Received module data: ${moduleData?.moduleTitle}")
        }
        doNetwork()

    }

    private fun doNetwork() {
        dtPartyPresenter.getPartyList("/api/index/v1/app/hotspot", moduleData?.params, "banner")
    }

    private fun setClick() {
        mDataBinding.banner.setOnBannerListener(object :
            OnBannerListener<DtPartyBean.ListDataBean> {
            override fun OnBannerClick(data: DtPartyBean.ListDataBean, position: Int) {
                // Opens the tapped item itself, passed in by the banner, through
                // StartOldAppUtil.startNewsAct.
                StartOldAppUtil.startNewsAct(requireActivity(), data)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_banner
    }

    /**
     * Returns true and starts the same request that setup makes.
     */
    override fun refresh() = true.also {
        doNetwork()
    }


    override fun OnPartyTypeFail(msg: String?) {
        notifyRefresh()
    }

    override fun OnPartyTypeNodata(msg: String?) {
        notifyRefresh()
    }

    override fun OnPartyTypeSuccess(bean: DtPartyBean, type: String) {
        // The block runs later on the view's thread; if the fragment has no view at that moment,
        // nothing runs, including notifyRefresh.
        view?.post {
            // With an empty list, the previous items and texts stay and only notifyRefresh runs.
            if (CollectionUtils.isNotEmpty(bean.list_data)) {
                list.clear()
                list.addAll(bean.list_data)
                init()
                setClick()
                // The page listener reports only later page changes, so the caption and the "01"
                // counter for the first item are set here.
                mDataBinding.tvName.text = bean.list_data[0].title
                val format = DecimalFormat("00")
                val s = format.format(1)
                mDataBinding.tvNum.text = s
                (parentFragment as NavRecommendFragment).finishRefresh()
            }
            notifyRefresh()
        }
    }
}
