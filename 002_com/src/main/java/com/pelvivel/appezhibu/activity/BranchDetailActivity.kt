/*
 * Shows one branch's details: a header, a list of attachments, and a list of honors, with each
 * list capped at three items. setup binds the views and creates the two presenters, then sends
 * both requests keyed by the current user's orgId, or an empty string when there is none. Results
 * come back through the EzbInfoView and EzbHonorsView callbacks. These fill the header and lists,
 * or put the matching empty view into its no-data or network-error state. The "more" buttons open
 * full-list screens and pass the whole, untrimmed list as a Serializable extra.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvolin.lighthouse.common.util.DateUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appezhibu.adapter.BranchDetailAdapter
import com.pelvivel.appezhibu.adapter.BranchHonorAdapter
import com.pelvivel.appezhibu.fragment.BranchStyleFragment
import com.pelvivel.appezhibu.fragment.HonorDetailFragment1
import com.pelvivel.appezhibu.widget.MyRatingBar
import com.pelvivel.biz2.bean.ezb.FEzbBasicInfoBean
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.biz2.presenter.ezb.EzbHonorPresenter
import com.pelvivel.biz2.presenter.ezb.EzbInfoPresenter
import com.pelvivel.biz2.view.ezb.EzbHonorsView
import com.pelvivel.biz2.view.ezb.EzbInfoView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.emptyview.EmptyViewNewNew

import java.io.Serializable

class BranchDetailActivity : SlbBase(), EzbInfoView, EzbHonorsView {
    private lateinit var mBranchInfoTitle: TextView
    private lateinit var tvNum: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvType: TextView
    private lateinit var ivOrgPic: ImageView
    private lateinit var orgBar: MyRatingBar
    private lateinit var emptyView1: EmptyViewNewNew
    private lateinit var emptyView2: EmptyViewNewNew
    private lateinit var llContainer: LinearLayout
    private lateinit var rcyBranchFc: RecyclerView
    private lateinit var rcyBranchGrb: RecyclerView

    private var fragments = mutableListOf<Fragment>(
            BranchStyleFragment(),
            HonorDetailFragment1())

    override fun getLayoutId(): Int = R.layout.activity_branch_detail

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mBranchInfoTitle = findViewById(R.id.tv_title)
        tvNum = findViewById(R.id.tv_num)
        tvTime = findViewById(R.id.tv_time)
        tvType = findViewById(R.id.tv_type)
        ivOrgPic = findViewById(R.id.iv_org_pic)
        orgBar = findViewById(R.id.org_bar)
        // The rating bar is display-only, so touches and clicks are turned off here; its value
        // comes only from starRating in initData.
        orgBar?.setmTouchable(false);
        orgBar?.setmClickable(false);
        emptyView1 = findViewById(R.id.emptyView1)
        emptyView2 = findViewById(R.id.emptyView2)
        llContainer = findViewById(R.id.ll_container)
        rcyBranchFc = findViewById(R.id.rcy_zbfc)
        rcyBranchGrb = findViewById(R.id.rcy_zbgrb)

        // Retry sends the same info request again; the lambda reads mPresenter when it runs, so
        // creating the presenter later in setup still works.
        emptyView1?.setRetryListener {
            mPresenter?.getEzbInfo("", AppModel.getUserBean()?.result?.orgId ?: "")
        }
        emptyView1?.bind(rcyBranchFc)

        emptyView2?.setRetryListener {
            mHonrPresenter?.getHonor("", AppModel.getUserBean()?.result?.orgId ?: "")
        }
        emptyView2?.bind(rcyBranchGrb)

        // The presenters must exist and be attached to this view before the requests below,
        // because the ?. calls do nothing while they are still null.
        mPresenter = EzbInfoPresenter()
        mPresenter?.onCreate(this)
        mHonrPresenter = EzbHonorPresenter()
        mHonrPresenter?.onCreate(this)

        // Only emptyView1 is put into loading before the requests; emptyView2 stays in its initial
        // state until the honor callbacks arrive.
        emptyView1?.loading()
        mPresenter?.getEzbInfo("", AppModel.getUserBean()?.result?.orgId ?: "")
        mHonrPresenter?.getHonor("", AppModel.getUserBean()?.result?.orgId ?: "")

    }

    /**
     * Both presenters are told to stop after the activity is destroyed, so their later callbacks
     * are not meant to reach this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
        mHonrPresenter?.onDestory()
    }

    /**
     * Fills the header from the bean and builds the attachment list; it is called only from
     * OnEzbInfoSuccess with a non-null bean.
     */
    private fun initData(bean: FEzbBasicInfoBean) {
        mBranchInfoTitle.text = bean?.branchName
        if (!TextUtils.isEmpty(bean?.starRating)) {
            orgBar.setStar(bean.starRating.toFloat())
        }
        tvNum.text = "支部党员数：" + bean?.personNum + "名"
        // An empty transitionTime, or the literal text "null", leaves the label with no date. If
        // DateUtils.format throws, the raw value is shown instead.
        if (!TextUtils.isEmpty(bean?.transitionTime) && !"null".equals(bean?.transitionTime)) {
            try {
                tvTime.text = "换届日期：" + DateUtils.format(bean?.transitionTime, "yyyy-MM-dd")
            } catch (e: Exception) {
                tvTime.text = "换届日期：" + bean.transitionTime
            }
        } else {
            tvTime.text = "换届日期："
        }
        tvType.text = bean?.orgTypeName
        // The first attachment's address also serves as the branch picture.
        bean?.attachmentParams?.takeIf {
            !it.isEmpty()
        }?.let {
            GlideUtils.loadSmallImage(this@BranchDetailActivity, it[0].attachmentAddr, ivOrgPic)
        }

        // A null or empty list sends emptyView1 to nodata through the elvis branch. Otherwise the
        // adapter gets at most three items: with 5 attachments it shows items 0, 1 and 2; with 2
        // it shows both.
        bean?.attachmentParams?.takeIf { it.size > 0 }?.let { list ->
            val adapter = BranchDetailAdapter()
            emptyView1.success()
            // Only the first three items are listed here; the rest are reached via "more"
            if (list.size > 3) {
                adapter.setNewData(mutableListOf(list.get(0), list.get(1), list.get(2)))
            } else {
                adapter.setNewData(list)
            }
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (MultiClickUtils.Muitilick()) {
                    val data = adapter.data[position] as FEzbInfoBean.AttachmentParamsBean
                    // The target screen is reached by an intent action made of the package name
                    // plus a fixed suffix, not by an explicit class.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchDemeanourActivity")
                    intent.putExtra("data", data as Serializable)
                    startActivity(intent)
                }
            }
            rcyBranchFc.adapter = adapter
        } ?: let {
            emptyView1.nodata()
        }

        // "More" passes the full attachment list, not the trimmed preview, and an empty ArrayList
        // when attachmentParams is null.
        findViewById<TitleView>(R.id.ttile_zbfc).setListener(object : OnMoreListener {
            override fun showMore() {
                if (MultiClickUtils.Muitilick()) {
                    val intent = Intent(this@BranchDetailActivity, BranchElegantDeActivity::class.java)
                    intent.putExtra("bean", (bean?.attachmentParams ?: arrayListOf<FEzbInfoBean.AttachmentParamsBean>()) as Serializable)
                    startActivity(intent)
                }
            }
        })

        // Tapping the member count opens the member list screen; this click has no MultiClickUtils
        // guard.
        tvNum.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, BranchMemberActivity::class.java))
        })

    }

    //----------------------支部风采------------------
    override fun OnEzbInfoSuccess(bean: FEzbBasicInfoBean?) {
        // A null bean is ignored, so emptyView1 stays in its loading state.
        bean?.let { initData(bean) }
    }

    /**
     * A no-data reply is handled like a failure: it shows the message, or a fallback text when the
     * message is null, and switches to the network-error view.
     */
    override fun OnEzbInfoNodata(bean: String?) {
        ToastUtils.showLong(bean ?: "网络错误")
        emptyView1.errorNet()
    }

    override fun OnEzbInfoFail(msg: String?) {
        ToastUtils.showLong(msg ?: "网络错误")
        emptyView1.errorNet()
    }

    //-----------------支部光荣榜-----------------------
    override fun OnEzbHonorsSuccess(beans: MutableList<FEzbRankBean.ResultBean>) {
        // Uses the same three-item preview rule as the attachments: with 4 honors only items 0 to
        // 2 are shown.
        if (beans.size > 0) {
            emptyView2?.success()
            val adapter = BranchHonorAdapter()
            if (beans.size > 3) {
                adapter.setNewData(mutableListOf(beans.get(0), beans.get(1), beans.get(2)))
            } else {
                adapter.setNewData(beans)
            }
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (MultiClickUtils.Muitilick()) {
                    val data = adapter.data[position] as FEzbRankBean.ResultBean
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchHonorDetailActivity")
                    intent.putExtra("data", data as Serializable)
                    startActivity(intent)
                }
            }
            rcyBranchGrb.adapter = adapter
        } else {
            emptyView2?.nodata()
        }
        // The "more" listener is set even when the list is empty, so the honor screen can open
        // with an empty list.
        findViewById<TitleView>(R.id.ttile_zbgrb).setListener(object : OnMoreListener {
            override fun showMore() {
                if (MultiClickUtils.Muitilick()) {
                    val intent = Intent(this@BranchDetailActivity, BranchHonorActivity::class.java)
                    intent.putExtra("bean", beans as Serializable)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * As with the info request, a no-data reply here sends emptyView2 to its network-error state,
     * not to nodata.
     */
    override fun OnEzbHonorsNodata(bean: String?) {
        ToastUtils.showLong(bean ?: "网络错误")
        emptyView2.errorNet()
    }

    override fun OnEzbHonorsFail(msg: String?) {
        ToastUtils.showLong(msg ?: "网络错误")
        emptyView2.errorNet()
    }

    /**
     * Both presenters are nullable. They are assigned in setup and released in onDestroy.
     */
    private var mPresenter: EzbInfoPresenter? = null
    private var mHonrPresenter: EzbHonorPresenter? = null

}
