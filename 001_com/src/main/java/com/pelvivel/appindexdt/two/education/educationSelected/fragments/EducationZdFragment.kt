/*
 * Shows a list of education resources under a title bar that holds two tabs, one that queries
 * "HOT" and one that queries "NEW". type holds the selected tab, and each tab click restyles both
 * tabs, sets type and runs initData again, which queries the presenter with fixed arguments plus
 * type. OnSuccess replaces the adapter data, and both callbacks call notifyRefresh. The title's
 * "more" action and item clicks pass a login check and MultiClickUtils.Muitilick() before starting
 * an activity. setup builds the views before the first query because OnSuccess writes to the
 * lateinit adapter.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appcommon.widget.title.addAdditionView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationDzBinding
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationResourcesAdapter
import com.pelvivel.biz2.bean.education.EducationResourceBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil
import config.AppUrls
import me.jessyan.autosize.utils.AutoSizeUtils

class EducationZdFragment : SlbBaseDataBindingFragment<FragmentEducationDzBinding>(),
    EducationQueryView <EducationResourceBean>{

    /**
     * Created on the first initData call and reused; released in onDestroy.
     */
    private var mPresenter: EducationQueryPresenter<EducationResourceBean>? = null;
    /**
     * Starts as "HOT", so the first query from setup asks for that set before any tab is clicked.
     */
    private var type: String = "HOT"
    private fun initData() {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter<EducationResourceBean>();
            mPresenter!!.onCreate(this)
        }
        // Every call sends the same fixed arguments; only type changes between calls.
        mPresenter!!.getQuery("", "0", "3", "EDUCATIONAL_POSITION", EducationResourceBean::class.java, type)
    }

    private lateinit var titleView: TitleView
    private lateinit var mAdapter: EducationResourcesAdapter
    private lateinit var rv: RecyclerView
    /**
     * Must run before initData, since OnSuccess uses mAdapter and titleView must exist before
     * loadAdditionView.
     */
    private fun initView(){
        titleView = mDataBinding.titleViewJyzd
        loadAdditionView()
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    // The activity starts only when the login check passes and Muitilick() returns
                    // true.
                    if (MultiClickUtils.Muitilick()){
                        // An implicit Intent whose action is the app package name plus the
                        // DZMoreListActivity suffix.
                        startActivity(
                            Intent(
                                AppUtils.getAppPackageName() +
                                        ".hs.act.slbapp.DZMoreListActivity"
                            )
                        )

                    }
                }
            }
        })
        rv = mDataBinding.rcyEducation

        // Starts with an empty list; OnSuccess fills it.
        mAdapter = EducationResourcesAdapter(ArrayList())
        rv.adapter = mAdapter

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Each item opens DangXingActivity with the same AppUrls.DANG_XING_URL; position
                // is not read.
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    if (MultiClickUtils.Muitilick()){
                        val intent = Intent()
                        val url = AppUrls.DANG_XING_URL
                        intent.putExtra("url",url)
                        intent.setClass(requireContext(), DangXingActivity::class.java)
                        startActivity(intent)
                        BuriedPointUtils.setBuriedSearchResult("dt-dxjyjd",url,"教育精选教育阵地详情","dxjyjd","","","","")
                    }
                }

            }
        })
    }
    private fun loadAdditionView() {
        // Inflated against titleView for layout params but not attached; addAdditionView adds it
        // below.
        val additionView = LayoutInflater.from(context)
            .inflate(R.layout.item_select_education_additional, titleView, false)
        val tvHot = additionView.findViewById<TextView>(R.id.tv_jyzd_hot)
        val ivLeft = additionView.findViewById<ImageView>(R.id.iv_jyzd_hot)
        val tvRecommand = additionView.findViewById<TextView>(R.id.tv_jyzd_recommand)
        val ivRecommand = additionView.findViewById<ImageView>(R.id.iv_jyzd_recommand)
        // The selected tab turns red with the underline drawable, the other turns gray and its
        // icon is cleared with 0; only tvHot changes size (16 when selected, 14 when not).
        tvHot.setOnClickListener {
            tvHot.setTextColor(Color.parseColor("#E50D18"))
            tvHot.textSize = 16f
            tvRecommand.setTextColor(Color.parseColor("#666666"))
            ivLeft.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            ivRecommand.setImageResource(0)
            type = "HOT"
            initData()
        }

        tvRecommand.setOnClickListener {
            tvRecommand.setTextColor(Color.parseColor("#E50D18"))
            tvHot.setTextColor(Color.parseColor("#666666"))
            tvHot.textSize = 14f
            ivRecommand.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            ivLeft.setImageResource(0)
            type = "NEW"
            initData()
        }

        // Centred in the parent on all four sides, pushed down by a 15 dp top margin.
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topMargin = AutoSizeUtils.dp2px(context, 15f)
        titleView.addAdditionView(additionView, lp, AutoSizeUtils.dp2px(context, 100f))
    }

    override fun getLayoutId() = R.layout.fragment_education_dz


    /**
     * Queries again with the current type and returns true without waiting for the result.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()

    }

    /**
     * A null list leaves the old items shown; notifyRefresh runs either way.
     */
    override fun OnSuccess(data: EducationResourceBean) {
        if (data.list != null) {
            mAdapter.setNewData(data.list)
        }
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    /**
     * Calls super first, then initView before initData so the adapter exists when results arrive.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        initData()

    }
}
