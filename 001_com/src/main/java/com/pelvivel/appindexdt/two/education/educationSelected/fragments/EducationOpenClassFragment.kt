/*
 * Shows open classes in an auto-looping banner under a title bar whose more action leads to the
 * full list. setup wires the views first and then sends the first query, and refresh repeats it. A
 * presenter, created once, fetches the first three OPEN_CLASS items and returns them to OnSuccess,
 * which fills the banner adapter, or to onFail; both call notifyRefresh. A banner tap first passes
 * through SlbLoginUtil. It then routes by the item's type to the cadre class detail screen or the
 * party web page, each behind a click check, a role check and a tracking event.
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
import com.youth.banner.listener.OnBannerListener

class EducationOpenClassFragment : SlbBaseDataBindingFragment<FragmentEducationOpenClassBinding>(),
    EducationQueryView<EducationOpenClassBean> {

    /**
     * Created on the first initData call, reused by refresh and released in onDestroy.
     */
    private var mPresenter: EducationQueryPresenter<EducationOpenClassBean>? = null

    private lateinit var titleView: TitleView
    private lateinit var classAdapter: ClassAdapter
    private lateinit var banner: Banner<EducationOpenClassItemBean, ClassAdapter>
    private lateinit var roundLinesIndicator: CircleIndicator

    private fun initData() {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter<EducationOpenClassBean>()
            mPresenter?.onCreate(this)
        }
        // Page "0" with size "3" limits the banner to the first three open classes.
        mPresenter?.getQuery("", "0", "3", "OPEN_CLASS", EducationOpenClassBean::class.java)
    }

    private fun initViews() {
        titleView = mDataBinding.titleViewGkk
        titleView.setListener(object : OnMoreListener {
            // The tracking event sits inside the login callback but outside the click and role
            // checks, so it is recorded even when the list screen is not opened.
            override fun showMore() {

                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    if (MultiClickUtils.Muitilick()) {
                        if (CheckRoleUtils.isPartyOrMember()) {
                            // The action string is built from the running app's package name plus
                            // a fixed suffix.
                            val intent =
                                Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EducationOpenClassListActivity")
                            startActivity(intent)
                        }
                    }

                    // 公开课更多
                    BuriedPointUtils.setBuriedSearchResult(
                        "dt-dywlxy_openclass",
                        "",
                        "精选教育公开班",
                        "dywlxy",
                        "",
                        "",
                        "",
                        ""
                    )
                }

            }
        })

        // An unchecked cast that fixes the banner's item and adapter types, so the adapter and
        // listener work with EducationOpenClassItemBean.
        banner = mDataBinding.bannerTjtkb as Banner<EducationOpenClassItemBean, ClassAdapter>
        roundLinesIndicator = mDataBinding.indicator

        // Pages advance every 8000 ms, that is, every 8 seconds.
        banner.setLoopTime(8000L)
        classAdapter = ClassAdapter(ArrayList())
        banner.setAdapter(classAdapter as ClassAdapter?)
        // Passing false keeps the indicator as its own view in the layout instead of adding it
        // inside the banner.
        banner.setIndicator(roundLinesIndicator, false)
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicatorNormalColor(Color.parseColor("#D8D8D8"))
        banner.setIndicatorSelectedColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        classAdapter.setOnBannerListener(OnBannerListener<EducationOpenClassItemBean> { bean, position ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                // On a null type, equals returns false, so an item without a type matches neither
                // branch and a tap does nothing. Any type other than "cadre" or "party" is ignored
                // in the same way.
                if (bean?.type.equals("cadre")) {
                    // 干部网络学院
                    if (MultiClickUtils.Muitilick()) {
                        if (CheckRoleUtils.isMember()) {
                            // The detail screen is opened through a dataability URI that carries
                            // the item id, and the tracking event is sent only after this launch.
                            StartUtil.startActForHios(
                                requireActivity(),
                                "dataability://" + AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity{act}?id=" + bean.id,
                                true
                            )

                            // 教育精选公开班干部网络学院
                            BuriedPointUtils.setBuriedSearchResult(
                                "dt-gbwlxy_openclass",
                                bean.className,
                                "教育精选公开班干部网络学院",
                                "gbwlxy",
                                bean.id,
                                bean.className,
                                bean.classType,
                                bean.classType
                            )
                        }
                    }

                } else {
                    // 党员网络学院
                    if (bean?.type.equals("party")) {
                        if (MultiClickUtils.Muitilick()) {
                            if (CheckRoleUtils.isParty()) {


                                // The stored font scale, "1.0" by default, is parsed and appended
                                // to applyUrl. For example, an applyUrl ending in "?id=7" becomes
                                // "?id=7&size=1.0" with the default. The same string is sent as
                                // the tracking value.
                                val fontSize = MmkvUtils.getInstance().get_common("fontSize", "1.0")
                                val fontS = fontSize.toFloat()

                                StartUtil.startWebAct(
                                    requireActivity(),
                                    bean.applyUrl + "&size=" + fontS,
                                    true
                                )

                                // 教育精选公开班党员网络学院
                                BuriedPointUtils.setBuriedSearchResult(
                                    "dt-dywlxy_openclass",
                                    bean.applyUrl + "&size=" + fontS,
                                    "教育精选公开班党员网络学院",
                                    "dywlxy",
                                    "",
                                    "",
                                    "",
                                    ""
                                )

                            }
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_education_open_class
    /**
     * Sends the same three-item query again.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }

    /**
     * initViews must run before initData because OnSuccess writes to the lateinit classAdapter,
     * which would throw if a result arrived before it was assigned.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
        initData()
    }

    override fun OnSuccess(data: EducationOpenClassBean) {
        val list = data?.list
        // A null list leaves the banner's current items in place, but notifyRefresh still runs so
        // the refresh ends.
        if (list != null) {
            classAdapter.setDatas(list)
        }
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
