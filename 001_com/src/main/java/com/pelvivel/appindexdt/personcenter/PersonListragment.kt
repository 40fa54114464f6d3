/*
 * Builds a personal-centre screen that shows branch members, the newest branch activity and this
 * year's meeting counts, and links to several other screens. setup calls findView, which binds the
 * views, embeds child fragments, sets up two lists and creates two presenters. It then asks those
 * presenters for the activity list and the statistics, using the user's org id and the current
 * year. The results come back through the view callbacks, which fill the adapter and the six count
 * labels. Members arrive separately through call, and onDestroy releases both presenters.
 */
package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.PersonMemberAdapter
import com.pelvivel.appindexdt.adapter.PersonStudyTestAdapter
import com.pelvivel.appindexdt.adapter.PersonZbActivityAdapter
import com.pelvivel.biz2.bean.ezb.FEzbActStatisticsBean
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbActStatisticsPresenter
import com.pelvivel.biz2.presenter.ezb.EzbActivityListPresenter
import com.pelvivel.biz2.view.ezb.EzbActStatisticsView
import com.pelvivel.biz2.view.ezb.EzbActivityListView
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.pelvolin.frame.util.DateUtil
import com.just.agentweb.geek.hois3.HiosHelperNew

class PersonListragment : SlbBaseLazyFragmentNew(),
    EzbActivityListView, EzbActStatisticsView {


    private var rcyMember: RecyclerView? = null
    private var rcyZbActivity: RecyclerView?=null
    private var rcyStudyTest: RecyclerView?=null

    /**
     * The position of each label in this list must match the order of the entries in the
     * statistics result, because OnEzbActStatisticsSuccess pairs them by index.
     */
    private val tvList = ArrayList<TextView?>()


    private var tv_shyk_c :TextView ?= null
    private var tv_ztdr_c :TextView ?= null
    private var tv_zzshh_c : TextView?= null
    private var tv_mzpydy_c : TextView?= null
    private var tv_txth_c : TextView?= null
    private var tv_qtlx_c : TextView?= null


    //* 学习地图
    private var tv_xxdt : TextView?= null
    //*支部荣誉
    private var tv_grb : TextView?= null
    //*支部活动
    private var tv_zbhd : TextView?= null

    private var ll_ezb_zbhd: LinearLayout? = null


    private var tv_xxzl: TextView? = null

    private var tv_xxcs: TextView? = null

    private var ll_zbcy: LinearLayout? = null


    private var ll_ezb_info : LinearLayout ? = null

    /**
     * 组织活动
     */
    private var mZbActivityAdapter: PersonZbActivityAdapter ?= null

    /**
     * 党员名单
     */
    private var mMemberAdapter : PersonMemberAdapter ?= null
    /**
     * 学习测试
     */
    private var mStudyTestAdapter: PersonStudyTestAdapter? = null

    private var presenter: EzbActivityListPresenter ?= null

    private var staPresenter: EzbActStatisticsPresenter? = null
    override fun getLayoutId() = R.layout.activity_person_list_fragment

    /**
     * findView needs the inflated view that this method receives, so it runs after the base setup.
     */
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        findView(view)
    }

    private fun findView(view: View?) {
        tv_shyk_c = view?.findViewById(R.id.tv_shyk_c)
        tv_ztdr_c = view?.findViewById(R.id.tv_ztdr_c)
        tv_zzshh_c =  view?.findViewById(R.id.tv_zzshh_c)
        tv_mzpydy_c = view?.findViewById(R.id.tv_mzpydy_c)
        tv_txth_c = view?.findViewById(R.id.tv_txth_c)
        tv_qtlx_c = view?.findViewById(R.id.tv_qtlx_c)
        tv_xxdt = view?.findViewById(R.id.tv_xxdt)
        tv_grb = view?.findViewById(R.id.tv_grb)
        tv_zbhd = view?.findViewById(R.id.tv_zbhd)
        tv_xxzl = view?.findViewById(R.id.tv_xxzl)
        tv_xxcs = view?.findViewById(R.id.tv_xxcs)
        ll_zbcy = view?.findViewById(R.id.ll_zbcy)
        ll_ezb_info= view?.findViewById(R.id.ll_ezb_info)
        ll_ezb_zbhd= view?.findViewById(R.id.ll_ezb_zbhd)
        // The list is cleared before it is filled so that calling findView again never leaves
        // duplicate labels.
        tvList.clear()
        tvList.add(tv_shyk_c)
        tvList.add(tv_ztdr_c)
        tvList.add(tv_zzshh_c)
        tvList.add(tv_mzpydy_c)
        tvList.add(tv_txth_c)
        tvList.add(tv_qtlx_c)
        val xxks = arrayListOf("")
        val zzztDats = arrayListOf("","","")
        // This runs inside findView before the lists are set up. It needs the fragment to be
        // attached, because childFragmentManager throws otherwise.
        setupFragments()

        /**党员名单  初始化*/
        rcyMember = view?.findViewById(R.id.rcy_member)
        val manager = LinearLayoutManager(activity)
        // Members scroll sideways, while activities below use a vertical layout.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rcyMember?.layoutManager = manager
        mMemberAdapter = PersonMemberAdapter().apply {
            // Tapping any member opens the same contact list as the member header, whatever the
            // position.
            setOnItemClickListener { _, _, _ ->
                turnToContractList()
            }
        }
        rcyMember?.adapter = mMemberAdapter

        /**组织活动  初始化*/
        rcyZbActivity = view?.findViewById(R.id.rcy_zb_activity)
        val activityManager = LinearLayoutManager(activity)
        activityManager.orientation = LinearLayoutManager.VERTICAL
        rcyZbActivity?.layoutManager = activityManager
        mZbActivityAdapter = PersonZbActivityAdapter().apply {
            // Only a FEzbActivityListBean.ListBean item opens the detail page, which receives the
            // item's meeting_id and year in the route string.
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.getItem(position)
                if (bean is FEzbActivityListBean.ListBean) {
                    HiosHelperNew.resolveAd(requireActivity(), requireActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchEventDetailActivity{act}?id={s}" + bean.meeting_id + "&year={s}" + bean.year)
                }
            }
        }
        rcyZbActivity?.adapter = mZbActivityAdapter
        // Each presenter is created and attached to this view only if it does not exist yet, so
        // repeated setup does not make a second presenter.
        if (presenter == null) {
            presenter = EzbActivityListPresenter()
            presenter!!.onCreate(this)
        }
        if (staPresenter == null) {
            staPresenter = EzbActStatisticsPresenter()
            staPresenter!!.onCreate(this)
        }
        // The org code comes from the cached userInfo JSON and falls back to an empty string when
        // there is no user, no result or an empty orgId.
        val userBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        val code: String = if (userBean != null && userBean.result != null && !TextUtils.isEmpty(userBean.result.orgId)) userBean.result.orgId else ""
        // The year is always the current year as a string, for example "2024" becomes
        // "${DateUtil.getCurrentYear()}".
        presenter?.getEzbActivityList("",
            code, "${DateUtil.getCurrentYear()}", null, null,null,null,null)
        // Both requests use the same org code and year, so the list and the counts describe the
        // same branch and period.
        staPresenter?.getEzbActStatistics("",code, "${DateUtil.getCurrentYear()}")

        tv_xxdt?.setOnClickListener {
            // Each shortcut builds an implicit intent whose action is the app package name
            // followed by a fixed screen suffix.
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.XXDTActivity")
            startActivity(intent)
        }
        tv_grb?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.ZBHonorActivity")
            startActivity(intent)
        }
        ll_ezb_zbhd?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BranchEventActivity")
            startActivity(intent)
        }
        tv_xxzl?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.DataActivity")
            startActivity(intent)
        }
        tv_xxcs?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.StudyTestActivity")
            startActivity(intent)
        }
        ll_zbcy?.setOnClickListener {
           turnToContractList()
        }
        ll_ezb_info?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BranchDetailActivity")
           startActivity(intent)
        }
    }

    /*****fragment******/
    private fun setupFragments() {
        // The keys of the factory map are container view ids and the values are fragment classes;
        // the map exposes size, keyAt and valueAt.
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // container id -> fragment class
        val map = PersonFragmentFactory.get()
        for (i in 0 until map.size()) {
            val fragment = FragmentHelper.newFragment(map.valueAt(i) as Class<Fragment?>?, Bundle())
            // The fragment class name is used as the tag. A fragment that is already attached
            // under that tag is skipped, so a recreated view does not stack a second copy in its
            // container.
            if (fm.findFragmentByTag((fragment as SlbBaseFragment).javaClass.name) != null) continue
            transaction.add(
                map.keyAt(i),
                fragment as SlbBaseFragment,
                (fragment as SlbBaseFragment).javaClass.name
            )
        }
        // commit is asynchronous, so the child fragments are attached later and not during this
        // call.
        transaction.commit()
    }

    /**
     * Both the member items and the member header use this route. Nothing happens if the fragment
     * is no longer attached to an activity.
     */
    private fun turnToContractList() {

        val datapath = "dataability://" + AppUtils.getAppPackageName() +
                ".hs.act.slbapp.DtFragmentTUIContactAct{act}?condition=login"

        activity?.let { HiosHelperNew.resolveAd(it, it, datapath) }

    }

    /**
     * Both presenters are released here because they were attached to this fragment with onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestory()
        staPresenter?.onDestory()
    }

    override fun OnEzbActStatisticsNodata(message: String?) {
    }

    override fun OnEzbActStatisticsSuccess(bean: FEzbActStatisticsBean?) {
        bean?.let {
            bean?.result?.let {
                // Index i selects both the result entry and the label. For example, if result[0]
                // has monthCount 2 and yearCount 5, tv_shyk_c shows a monthly count of 2 and a
                // yearly count of 5.
                for (i in it.indices) {
                    when (tvList.get(i)?.id) {
                        // The first two labels show the monthly and yearly counts.
                        R.id.tv_shyk_c, R.id.tv_ztdr_c -> {
                            tvList.get(i)?.text = "本月召开：" + bean.result?.get(i)?.monthCount + "次；本年召开：" + bean.result?.get(i)?.yearCount + "次"
                        }
                        // The other four labels show only the yearly count.
                        R.id.tv_zzshh_c, R.id.tv_mzpydy_c, R.id.tv_txth_c, R.id.tv_qtlx_c -> {
                            tvList.get(i)?.text = "本年召开：" + bean.result?.get(i)?.yearCount + "次"
                        }
                    }
                }
            }
        }
    }

    override fun OnEzbActStatisticsFail(message: String?) {
    }

    override fun OnEzbActivityListNodata(message: String?) {

    }

    override fun OnEzbActivityListSuccess(bean: FEzbActivityListBean?) {
        bean?.let {
                // When the list is not empty, it is cut down to its first entry, so each success
                // adds at most one activity to the adapter.
                val beanList: List<FEzbActivityListBean.ListBean> = bean?.list!!
                if (beanList.isNotEmpty()) {
                 var list: MutableList<FEzbActivityListBean.ListBean >  = beanList.subList(0,1) as MutableList<FEzbActivityListBean.ListBean>
                    bean?.list = list
                }
                // addData appends to what the adapter already holds instead of replacing it.
                mZbActivityAdapter?.addData(bean?.list!!)

        }
    }

    override fun OnEzbActivityListFail(message: String?) {

    }

    /**
     * Basic branch info delivered here replaces the member list with setNewData. Other data is
     * left to the base class.
     */
    override fun call(data: Any?) {
        if(data is FEzbBasicInfoBean){
            if(data?.partyMembers?.datalist != null){
                mMemberAdapter?.setNewData(data?.partyMembers?.datalist)
            }
        }
        super.call(data)
    }


}
