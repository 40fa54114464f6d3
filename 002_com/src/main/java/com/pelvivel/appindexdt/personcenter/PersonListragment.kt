/*
 * Shows a dashboard fragment built on SlbBaseLazyFragmentNew that acts as the view for two
 * presenters. setup binds the views, embeds child fragments from PersonFragmentFactory, wires two
 * lists and the click navigation, then asks the presenters for the current year's activity list
 * and statistics for the stored orgId. Results come back through the On* callbacks: the activity
 * list fills one adapter and the statistics fill six counters through tvList by index. call()
 * fills the member list when an FEzbBasicInfoBean arrives, and onDestroy releases both presenters.
 */
package com.pelvivel.appindexdt.personcenter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvolin.frame.util.CalendarUtil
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
import com.just.agentweb.geek.hois3.HiosHelperNew

class PersonListragment : SlbBaseLazyFragmentNew(),
    EzbActivityListView,EzbActStatisticsView {

    private var tv_shyk_c: TextView? = null
    private var tv_ztdr_c: TextView? = null
    private var tv_zzshh_c: TextView? = null
    private var tv_mzpydy_c: TextView? = null
    private var tv_txth_c: TextView? = null
    private var tv_qtlx_c: TextView? = null
    private var tv_xxdt: TextView? = null

    private var tv_grb: TextView? = null

    private var tv_zbhd: TextView? = null

    private var mStudyTestAdapter: PersonStudyTestAdapter? = null

    private var mZbActivityAdapter: PersonZbActivityAdapter? = null

    private var rcyStudyTest: RecyclerView? = null

    private var tv_xxzl: TextView? = null
    private var tv_xxcs: TextView? = null

    private var ll_zbcy: LinearLayout? = null

    private var ll_ezb_info : LinearLayout? = null
    private var ll_ezb_zbhd: LinearLayout? = null

    /**
     * Order matters: entry i of the statistics result is written to tvList[i], so this order must
     * match the order of the server's result list.
     */
    private val tvList = ArrayList<TextView?>()

    private var rcyMember: RecyclerView? = null

    private var rcyZbActivity: RecyclerView? = null

    private var presenter: EzbActivityListPresenter? = null
    private var staPresenter: EzbActStatisticsPresenter? = null
    private var mMemberAdapter: PersonMemberAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_person_list_fragment
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
         tv_shyk_c = rootView?.findViewById(R.id.tv_shyk_c)
        tv_ztdr_c= rootView?.findViewById(R.id.tv_ztdr_c)
        tv_zzshh_c= rootView?.findViewById(R.id.tv_zzshh_c)
        tv_mzpydy_c= rootView?.findViewById(R.id.tv_mzpydy_c)
        tv_txth_c= rootView?.findViewById(R.id.tv_txth_c)
        tv_qtlx_c= rootView?.findViewById(R.id.tv_qtlx_c)
        tv_xxdt= rootView?.findViewById(R.id.tv_xxdt)
        tv_grb= rootView?.findViewById(R.id.tv_grb)
        tv_zbhd= rootView?.findViewById(R.id.tv_zbhd)
        tv_xxzl= rootView?.findViewById(R.id.tv_xxzl)
        tv_xxcs= rootView?.findViewById(R.id.tv_xxcs)
        ll_zbcy= rootView?.findViewById<LinearLayout>(R.id.ll_zbcy)
        ll_ezb_info= rootView?.findViewById<LinearLayout>(R.id.ll_ezb_info)
        ll_ezb_zbhd= rootView?.findViewById<LinearLayout>(R.id.ll_ezb_zbhd)

        // Clearing first keeps indexes 0 to 5 pointing at the current views if setup runs again,
        // instead of appending a second set behind stale ones.
        tvList.clear()
        tvList.add(tv_shyk_c)
        tvList.add(tv_ztdr_c)
        tvList.add(tv_zzshh_c)
        tvList.add(tv_mzpydy_c)
        tvList.add(tv_txth_c)
        tvList.add(tv_qtlx_c)

        val mMembers = ArrayList<String>()
        for (i in 0..0) {
            mMembers.add("")
        }

        val tempDatas = arrayListOf("", "", "")

        // Adds the child fragments before the lists are wired; see setupFragments for how
        // containers are chosen.
        setupFragments()

        rcyMember = rootView?.findViewById(R.id.rcy_member)
        val memberMainager = LinearLayoutManager(activity)
        memberMainager.orientation = RecyclerView.HORIZONTAL
        rcyMember?.layoutManager = memberMainager
        mMemberAdapter = PersonMemberAdapter()
        // Every member item opens the same contact list; the position is not used.
        mMemberAdapter?.setOnItemClickListener { adapter, view, position ->
            turnToContractList()
        }
        rcyMember?.adapter = mMemberAdapter

        rcyZbActivity = rootView?.findViewById(R.id.rcy_zb_activity)
        val zbActivityMainager = LinearLayoutManager(activity)
        zbActivityMainager.orientation = RecyclerView.VERTICAL
        rcyZbActivity?.layoutManager = zbActivityMainager
        mZbActivityAdapter = PersonZbActivityAdapter()
        mZbActivityAdapter?.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.getItem(position) as? FEzbActivityListBean.ListBean
            if (bean!=null){
                // meeting_id and year are placed into the query after the {s} markers, and the
                // string is passed to HiosHelperNew unchanged.
                HiosHelperNew.resolveAd(
                    requireActivity(),
                    requireActivity(), "dataability://${AppUtils.getAppPackageName()}.hs.act.slbapp.BranchEventDetailActivity{act}?id={s}${bean.meeting_id}&year={s}${bean.year}");
            }

        }
        rcyZbActivity?.adapter = mZbActivityAdapter
        // The null checks create each presenter only once, and onCreate(this) registers this
        // fragment to receive its On* callbacks.
        if (presenter==null){
            presenter = EzbActivityListPresenter()
            presenter?.onCreate(this)
        }
        if (staPresenter==null){
            staPresenter = EzbActStatisticsPresenter()
            staPresenter?.onCreate(this)
        }
        // orgId stays an empty string when no userInfo is stored, its result is null, or orgId is
        // empty; both requests are still sent with it.
        var fgrxxBean : FgrxxBean? = MmkvUtils.getInstance().get_common_json("userInfo",FgrxxBean::class.java);
        var orgId: String = ""
        if (fgrxxBean!=null && fgrxxBean.result!=null && !TextUtils.isEmpty(fgrxxBean.result!!.orgId)){
            orgId = fgrxxBean.result!!.orgId
        }
        // The year is passed as text, and the trailing nulls leave the optional filters unset.
        presenter?.getEzbActivityList("",orgId,CalendarUtil.getCurrentYear().toString(),null,null,null,null,null)
        staPresenter?.getEzbActStatistics("",orgId,CalendarUtil.getCurrentYear().toString())

        tv_xxdt?.setOnClickListener {
            // An implicit intent whose action is the app package name plus a fixed suffix; the
            // other navigation listeners below follow the same pattern.
            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.XXDTActivity")
            startActivity(intent)
        }

        tv_grb?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.ZBHonorActivity")
            startActivity(intent)
        }

        ll_ezb_zbhd?.setOnClickListener{

            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.BranchEventActivity")
            startActivity(intent)
        }

        tv_xxzl?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.DataActivity")
            startActivity(intent)
        }
        tv_xxcs?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.StudyTestActivity")
            startActivity(intent)
        }

        ll_zbcy?.setOnClickListener {
            turnToContractList()
        }

        ll_ezb_info?.setOnClickListener {
            var intent = Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.BranchDetailActivity")
            startActivity(intent)
        }

    }

    /**
     * Only an FEzbBasicInfoBean with non-null partyMembers and datalist changes the member list;
     * every value, handled or not, is still passed to super.call.
     */
    override fun call(value: Any?) {
        if (value is FEzbBasicInfoBean) {
            var bean = (value as FEzbBasicInfoBean)
            if (bean!=null){
                if (bean.partyMembers!=null){
                    if (bean.partyMembers.datalist != null){
                        mMemberAdapter?.setNewData(bean.partyMembers.datalist);
                    }
                }
            }
        }


        super.call(value)
    }

    /**
     * Each factory entry maps a container id (keyAt) to a fragment class (valueAt), and all of
     * them go into a single transaction.
     */
    private fun setupFragments() {

        // Fragments go into this fragment's child manager, so they are tied to this fragment's
        // view rather than to the host activity.
        val fm = childFragmentManager
        val trans = fm.beginTransaction()

        val array = PersonFragmentFactory.get()
        var size = array.size()
        for (i in 0 until size) {
            // Each class the factory supplies must yield an SlbBaseFragment, or the cast below
            // throws.
            var fragment = FragmentHelper.newFragment(array.valueAt(i), Bundle())
            // replace clears whatever the container already holds, and the class name serves as
            // the tag.
            trans.replace(
                array.keyAt(i),
                fragment as SlbBaseFragment,
                fragment.javaClass.name
            )
        }



        // commitAllowingStateLoss does not throw if the state is already saved, but the
        // transaction can then be lost on restore.
        trans.commitAllowingStateLoss()
    }

    override fun OnEzbActivityListSuccess(bean: FEzbActivityListBean?) {
        if (bean!=null){
            // Only the first activity is kept; for example, a list of 5 becomes 1, and an empty
            // list is left as it is.
            if (bean.list.size>0){
                bean.list = bean.list.subList(0,1)
            }
            // addData appends rather than replaces, so each successful response adds another row.
            mZbActivityAdapter?.addData(bean.list);
        }
    }

    /**
     * When there is no data or a request fails, the callbacks do nothing and the list keeps its
     * current rows.
     */
    override fun OnEzbActivityListNodata(bean: String?) {
    }

    override fun OnEzbActivityListFail(msg: String?) {
    }

    /**
     * Writes result entry i into tvList[i]; the view's id decides which text format is used.
     */
    override fun OnEzbActStatisticsSuccess(bean: FEzbActStatisticsBean?) {
        if (bean!=null) {
            bean?.result?.forEachIndexed { index, result ->
                var view = tvList.get(index)
                // 1: monthly and yearly count, 2: yearly count only
                var kk = 0
                // For example, index 0 is tv_shyk_c, so kk is 1 and the text shows both counts;
                // index 2 is tv_zzshh_c, so kk is 2 and the text shows only the yearly count.
                when (view?.id) {
                    R.id.tv_shyk_c-> {
                        kk = 1
                    }
                    R.id.tv_ztdr_c-> {
                        kk = 1
                    }
                    R.id.tv_zzshh_c-> {
                        kk = 2
                    }
                    R.id.tv_mzpydy_c-> {
                        kk = 2
                    }
                    R.id.tv_txth_c-> {
                        kk = 2
                    }
                    R.id.tv_qtlx_c-> {
                        kk = 2
                    }
                }
                // A view whose id matches none of the cases keeps kk at 0 and is left unchanged.
                if (kk ==1){
                    view?.text = "本月召开：" + result?.monthCount + "次；本年召开：" + result?.yearCount + "次"
                }else if (kk==2){
                    view?.text = "本年召开：" + result?.yearCount + "次"
                }

            }

        }
    }

    /**
     * When there are no statistics or the request fails, the counters keep their layout text.
     */
    override fun OnEzbActStatisticsNodata(bean: String?) {
    }

    override fun OnEzbActStatisticsFail(msg: String?) {
    }

    /**
     * Used by both the member list and the ll_zbcy row; it does nothing while the fragment is not
     * attached to an activity.
     */
    private fun turnToContractList() {
        var urlA =
            "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtFragmentTUIContactAct{act}?condition=login";
        activity?.let {
            HiosHelperNew.resolveAd(
                it,
                it, urlA
            )
        }
    }

    /**
     * Releases both presenters after the base teardown, since each one holds this fragment as its
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestory()
        staPresenter?.onDestory()
    }
}
