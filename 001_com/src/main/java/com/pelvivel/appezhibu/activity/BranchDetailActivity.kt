/*
 * Shows one branch's detail screen, with a basic-info section and an honors section, each backed
 * by its own presenter, RecyclerView and EmptyViewNewNew. setup looks up the views, creates both
 * presenters with this activity as their view, and requests both data sets keyed by the current
 * user's orgId, or an empty string when there is no user. Results come back through the
 * EzbInfoView and EzbHonorsView callbacks, which set each section's empty-view state and fill a
 * preview list of at most three items. Each section's "more" title button opens a full-list screen
 * and passes the complete list as a Serializable "bean" extra. Both presenters are released in
 * onDestroy.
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
import app.util.DateUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.pelvolin.lighthouse.common.widget.MyRatingBar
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

    private var fragments = listOf<Fragment>(BranchStyleFragment(), HonorDetailFragment1())

    /**
     * Created in setup and released in onDestroy; it is nullable, so the retry lambdas go through
     * ?. and do nothing when it is unset.
     */
    private var mPresenter: EzbInfoPresenter? = null

    /**
     * These views are assigned in setup, so every callback below depends on setup having run
     * first; reading one earlier throws UninitializedPropertyAccessException.
     */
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
    /**
     * Serves the honors section the way mPresenter serves the info section, with the same
     * create-in-setup and release-in-onDestroy lifecycle.
     */
    private var mHonrPresenter: EzbHonorPresenter? = null

    override fun getLayoutId() = R.layout.activity_branch_detail

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mBranchInfoTitle = findViewById(R.id.tv_title)
        tvNum = findViewById(R.id.tv_num)
        tvTime = findViewById(R.id.tv_time)
        tvType = findViewById(R.id.tv_type)
        ivOrgPic = findViewById(R.id.iv_org_pic)
        orgBar = findViewById(R.id.org_bar)
        // Turns off the bar's touch and click flags, so the stars only show the value set in
        // initData.
        orgBar.setmTouchable(false)
        orgBar.setmClickable(false)
        emptyView1 = findViewById(R.id.emptyView1)
        emptyView2 = findViewById(R.id.emptyView2)
        llContainer = findViewById(R.id.ll_container)
        rcyBranchFc = findViewById(R.id.rcy_zbfc)
        rcyBranchGrb = findViewById(R.id.rcy_zbgrb)

        // Retry repeats the same request as the initial load, with the same arguments; the lambda
        // reads mPresenter when it runs, so setting it before the presenter exists is fine.
        emptyView1.setRetryListener { mPresenter?.getEzbInfo("", AppModel.getUserBean()?.result?.orgId ?: "") }
        emptyView1.bind(rcyBranchFc)

        // The honors retry repeats only the honors request, so each section recovers on its own.
        emptyView2.setRetryListener { mHonrPresenter?.getHonor("", AppModel.getUserBean()?.result?.orgId ?: "") }
        emptyView2.bind(rcyBranchGrb)

        mPresenter = EzbInfoPresenter()
        mPresenter?.onCreate(this)

        mHonrPresenter = EzbHonorPresenter()
        mHonrPresenter?.onCreate(this)

        // Only the info section is put into its loading state before the two requests go out.
        emptyView1.loading()
        mPresenter?.getEzbInfo("", AppModel.getUserBean()?.result?.orgId ?: "")
        mHonrPresenter?.getHonor("", AppModel.getUserBean()?.result?.orgId ?: "")
    }

    /**
     * A failure and an empty result both leave the info section in its network-error state.
     */
    override fun OnEzbInfoFail(s: String?) {
        emptyView1.errorNet()
    }

    override fun OnEzbInfoNodata(s: String?) {
        emptyView1.errorNet()
    }

    /**
     * A null bean changes nothing, so emptyView1 stays in whatever state it was already in.
     */
    override fun OnEzbInfoSuccess(bean: FEzbBasicInfoBean?) {
        if (bean != null) {
            initData(bean)
        }

    }

    /**
     * Fills the header views from the bean, then builds the attachment preview and wires the
     * "more" and member-count clicks.
     */
    private fun initData(bean: FEzbBasicInfoBean) {
        mBranchInfoTitle.setText(bean.branchName)
        // starRating is text and is parsed to a float only when it is non-empty; otherwise the bar
        // keeps its previous value.
        if (!TextUtils.isEmpty(bean.starRating)) {
            orgBar.setStar(bean.starRating.toFloat())
        }
        tvNum.setText("支部党员数：" + bean.personNum + "名")
        // Empty text and the literal text "null" both show the bare label; any other value is
        // formatted as yyyy-MM-dd, and if formatting throws, the raw text is shown after the label
        // instead.
        if (!TextUtils.isEmpty(bean.transitionTime) && "null" != bean.transitionTime) {
            try {
                tvTime.setText("换届日期：" + DateUtils.formatDefaultDateTime(bean.transitionTime, "yyyy-MM-dd"))
            } catch (e: Exception) {
                tvTime.setText("换届日期：" + bean.transitionTime)
            }

        } else{
            tvTime.setText("换届日期：")
        }

        tvType.setText(bean.orgTypeName)
        val attachmentParams = bean.attachmentParams
        // Only the first attachment's address is loaded into the header image; a null or empty
        // list leaves ivOrgPic untouched.
        attachmentParams?.apply {
            if (this.isNotEmpty()) {
                val data = this.get(0)
                GlideUtils.loadSmallImage(
                    this@BranchDetailActivity,
                    data.attachmentAddr,
                    ivOrgPic
                )
            }
        }

        // A non-empty list marks the section as successful; a null or empty list shows the no-data
        // state instead.
        if (bean.attachmentParams != null && !"".equals(bean.attachmentParams) && bean.attachmentParams.size > 0) {
            val mAdapter = BranchDetailAdapter()
            emptyView1.success()
            // The preview is capped at three items: 5 attachments show items 0 to 2, while 2
            // attachments show both.
            if (bean.attachmentParams.size > 3) {
                mAdapter.setNewData(
                    listOf(
                        bean.attachmentParams[0],
                        bean.attachmentParams[1],
                        bean.attachmentParams[2]
                    )
                )
            } else {
                mAdapter.setNewData(bean.attachmentParams)
            }
            // Tapping an item passes it as the "data" extra to an intent addressed by an action
            // string built from the app package name, so the target must declare that action. The
            // launch runs only when MultiClickUtils.Muitilick() returns true.
            mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (MultiClickUtils.Muitilick()) {
                    val data = adapter.data[position] as FEzbInfoBean.AttachmentParamsBean
                    val s = AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchDemeanourActivity"
                    val intent = Intent(s)
                    intent.putExtra("data", data)
                    startActivity(intent)
                }
            }
            rcyBranchFc.adapter = mAdapter
        } else{
            emptyView1.nodata()
        }


        // The listener is set again on every successful info load and passes the whole attachment
        // list, not the three-item preview. A null list becomes an empty ArrayList, so
        // BranchElegantDeActivity always receives a list.
        findViewById<TitleView>(R.id.ttile_zbfc).setListener(object : OnMoreListener {
            override fun showMore() {
                if (MultiClickUtils.Muitilick()) {
                    val intent = Intent(this@BranchDetailActivity, BranchElegantDeActivity::class.java)
                    intent.putExtra("bean", (bean.attachmentParams ?: arrayListOf<FEzbInfoBean.AttachmentParamsBean>()) as Serializable)
                    startActivity(intent)
                }
            }
        })

        // Tapping the member count opens BranchMemberActivity with no extras.
        tvNum.setOnClickListener { startActivity(Intent(this,BranchMemberActivity::class.java)) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are released after the superclass teardown.
        mPresenter?.onDestory()
        mHonrPresenter?.onDestory()
    }

    /**
     * Shows the server message, or a fixed fallback text when it is null, then puts the honors
     * section into its error state; the no-data case below does the same.
     */
    override fun OnEzbHonorsFail(s: String?) {
        ToastUtils.showLong(s ?: "网络错误")
        emptyView2.errorNet()
    }

    override fun OnEzbHonorsNodata(s: String?) {
        ToastUtils.showLong(s ?: "网络错误")
        emptyView2.errorNet()
    }

    /**
     * An empty list shows the no-data state. Either way, the "more" button below is still wired,
     * with the list as received.
     */
    override fun OnEzbHonorsSuccess(beans: List<FEzbRankBean.ResultBean>) {
        if ("".equals(beans) || beans.isEmpty()) {
            emptyView2.nodata()

        } else {
            emptyView2.success()
            val mAdapter = BranchHonorAdapter()
            // As with attachments, at most the first three honors are shown, for example 4 honors
            // show indices 0 to 2.
            if (beans.size > 3) {
                mAdapter.setNewData(listOf(beans[0], beans[1], beans[2]))
            } else {
                mAdapter.setNewData(beans)
            }
            // Opens the honor detail screen the same way as attachment items, through an
            // action-string intent carrying the tapped item as "data".
            mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (MultiClickUtils.Muitilick()) {
                    val data = adapter.data[position] as FEzbRankBean.ResultBean
                    val s = AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchHonorDetailActivity"
                    val intent = Intent(s)
                    intent.putExtra("data", data)
                    startActivity(intent)
                }

            }
            rcyBranchGrb.adapter = mAdapter
        }

        // Passes the full honors list, not the preview, under the "bean" extra to
        // BranchHonorActivity.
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
}
