/*
 * Shows open classes as a looping banner and opens a class when a slide is tapped. On setup the
 * views are wired first, then one presenter is created and asked for up to three "OPEN_CLASS"
 * records. The presenter answers through OnSuccess or onFail, and both end by calling
 * notifyRefresh. The title bar's "more" action and each slide tap go through the login gate, the
 * MultiClickUtils.Muitilick check and a role check before starting another screen. refresh sends
 * the same query again through the existing presenter.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationOpenClassBinding
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.ClassAdapter
import com.pelvivel.biz2.bean.education.EducationOpenClassBean
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

/**
 * 教育选精 公开班 fragment
 */
class EducationOpenClassFragment : SlbBaseDataBindingFragment<FragmentEducationOpenClassBinding>(), EducationQueryView<EducationOpenClassBean> {

    /**
     * Created lazily in initData and reused by refresh. onDestroy releases it only if it was ever
     * created.
     */
    private lateinit var mPresenter: EducationQueryPresenter<EducationOpenClassBean>
    private lateinit var classAdapter: ClassAdapter
    private lateinit var roundLinesIndicator: CircleIndicator
    private lateinit var titleView: TitleView
    /**
     * Shows the items held by classAdapter, so replacing the adapter's data in OnSuccess changes
     * the slides.
     */
    private lateinit var banner: Banner<EducationOpenClassItemBean, ClassAdapter>
    override fun getLayoutId(): Int {
        return R.layout.fragment_education_open_class
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // OnSuccess writes into classAdapter, which initViews creates, so the views must be wired
        // before the query is sent.
        initViews()
        initData()
    }

    private fun initData() {
        // This guard keeps repeated refresh calls from creating and registering a second
        // presenter.
        if (!this::mPresenter.isInitialized) {
            mPresenter = EducationQueryPresenter()
            mPresenter.onCreate(this)
        }
        // The list fragment fills the second and third arguments with page number and page size,
        // so this asks for page "0" with at most "3" items.
        mPresenter.getQuery("", "0", "3", "OPEN_CLASS", EducationOpenClassBean::class.java)
    }

    private fun initViews() {
        titleView = mDataBinding.titleViewGkk
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    // Both checks must pass, and the role check runs only when the click check
                    // passes. Otherwise no screen opens.
                    if (MultiClickUtils.Muitilick()&& CheckRoleUtils.isPartyOrMember()){
                        // The Intent is built from an action string made of the app package name
                        // plus a fixed suffix, not from an explicit class.
                        startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.EducationOpenClassListActivity"))
                    }
                    // This sits outside the if, so the event is recorded even when the screen did
                    // not open.
                    BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass", "",
                            "精选教育公开班","dywlxy",  "","", "", "")
                }
            }
        })
        banner = mDataBinding.bannerTjtkb
        roundLinesIndicator = mDataBinding.indicator
        // Each slide stays up for 8000 ms before the banner moves on.
        banner.setLoopTime(8000)
        // The adapter starts empty, so the banner shows nothing until OnSuccess supplies items.
        classAdapter = ClassAdapter(ArrayList())
        banner.setAdapter(classAdapter)
        banner.setIndicator(roundLinesIndicator, false)
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
        banner.setIndicatorSelectedColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        // data may be null. Comparing the literal first means a null item matches neither branch,
        // and the tap does nothing after login.
        classAdapter.setOnBannerListener { data, position ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                if ("cadre" == data?.type) {
                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.isMember()) {
                        StartUtil.startActForHios(requireActivity(), "dataability://" + AppUtils.getAppPackageName()+".hs.act.gbwlxy.LorlevexClassDetialActivity" + "{" + "act" + "}?id=" + data!!.id, true)
                        BuriedPointUtils.setBuriedSearchResult("dt-gbwlxy_openclass", data.className,
                                "教育精选公开班干部网络学院", "gbwlxy", data.id, data.className, data.classType, data.classType)
                    }
                } else if ("party" == data?.type) {
                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                        // The stored font scale defaults to "1.0". It is parsed to Float and added
                        // as an extra query parameter, so "...?a=1" becomes "...?a=1&size=1.0".
                        var fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0")
                        StartUtil.startWebAct(requireActivity(), data!!.applyUrl + "&size=" + fontSize.toFloat(), true)
                        // The tracking event records the same composed URL that was opened.
                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass", "" + (data.applyUrl+"&size="+fontSize.toFloat()),
                                "教育精选公开班党员网络学院", "dywlxy", "", "", "", "")
                    }
                }
            }
        }
    }

    /**
     * 成功
     *
     * @param data
     */
    override fun OnSuccess(data: EducationOpenClassBean) {
        // A null list leaves the current slides in place. notifyRefresh still runs.
        val items = data.list
        if (items != null) {
            classAdapter.setDatas(items)
        }
        notifyRefresh()
    }

    /**
     * 失败
     *
     * @param message
     */
    override fun onFail(message: String) {
        // The message is shown, and notifyRefresh still runs so the refresh state ends on failure
        // too.
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun refresh(): Boolean {
        // Sends the query again without creating a new presenter, then returns true.
        initData()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::mPresenter.isInitialized) {
            mPresenter.onDestory()
        }
    }
}
