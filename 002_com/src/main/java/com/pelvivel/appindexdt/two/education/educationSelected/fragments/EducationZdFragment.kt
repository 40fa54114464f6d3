/*
 * Shows a title bar with two tabs, HOT and NEW, above a RecyclerView of education resources that
 * are loaded through EducationQueryPresenter, with this fragment as the callback view. setup
 * builds the views before the first query, so the adapter already exists when OnSuccess or onFail
 * is called. Tapping a tab restyles both labels, stores the matching value in type and runs
 * initData again, which reuses the one presenter. Results replace the adapter's rows, every
 * outcome ends with notifyRefresh, and onDestroy releases the presenter.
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
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd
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
import me.jessyan.autosize.utils.AutoSizeUtils

class EducationZdFragment : SlbBaseDataBindingFragment<FragmentEducationDzBinding>(),
    EducationQueryView<EducationResourceBean> {
    private lateinit var titleView: TitleView
    private lateinit var rv: RecyclerView
    private lateinit var mAdapter: EducationResourcesAdapter
    /**
     * Created by the first initData call and then kept, so repeated queries reuse one presenter
     * and do not pass this view to onCreate again.
     */
    private var mPresenter: EducationQueryPresenter<EducationResourceBean>? = null

    //请求类型
    private var type: String = "HOT"

    override fun getLayoutId(): Int = R.layout.fragment_education_dz

    /**
     * Order matters: initView creates mAdapter, which OnSuccess writes into, before initData sends
     * the first request.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // onCreate(this) attaches this fragment only once; later calls from tab clicks or refresh
        // go straight to getQuery.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter();
            mPresenter!!.onCreate(this);
        }
        // The last argument is the current tab value, so every request uses the most recently
        // selected tab, which is HOT at start.
        mPresenter?.getQuery(
            "",
            "0",
            "3",
            "EDUCATIONAL_POSITION",
            EducationResourceBean::class.java,
            type
        )
    }

    private fun initView() {
        titleView = mDataBinding.titleViewJyzd
        loadAdditionView()
        // The more action starts an activity by action name, built from the app package name plus
        // a fixed suffix. It runs only inside the block passed to loginTowhere and only when
        // Muitilick returns true.
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    if (MultiClickUtils.Muitilick()) {
                        startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.DZMoreListActivity"));
                    }
                }
            }
        })
        rv = mDataBinding.rcyEducation
        // Starts empty; OnSuccess fills it through setNewData.
        mAdapter = EducationResourcesAdapter(arrayListOf())
        rv.adapter = mAdapter
        // Every row opens DangXingActivity with the same DXJYJD_MAIN_URL, because adapter, view
        // and position are not used. After the activity starts, the click is recorded through
        // BuriedPointUtils.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                if (MultiClickUtils.Muitilick()) {
                    val intentD =  Intent();
                    intentD.putExtra("url", HttpUrlDxjyjd.DXJYJD_MAIN_URL);
                    intentD.setClass(requireContext(), DangXingActivity::class.java);
                    startActivity(intentD);
                    //埋点信息
                    BuriedPointUtils.setBuriedSearchResult(  "dt-dxjyjd" ,HttpUrlDxjyjd.DXJYJD_MAIN_URL,"教育精选教育阵地详情","dxjyjd","","","","");
                }
            }
        }
    }

    /**
     * Inflated with titleView supplying the layout parameters but with attachToRoot false, because
     * addAdditionView attaches it with its own params.
     */
    private fun loadAdditionView() {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.item_select_education_additional, titleView, false)
        val tvHot = inflate.findViewById<TextView>(R.id.tv_jyzd_hot)
        val ivHot = inflate.findViewById<ImageView>(R.id.iv_jyzd_hot)
        val tvRecommand = inflate.findViewById<TextView>(R.id.tv_jyzd_recommand)
        val ivRecommand = inflate.findViewById<ImageView>(R.id.iv_jyzd_recommand)
        // Selecting HOT makes its label red and 16sp and greys the other label. It then moves the
        // underline drawable to HOT, clears the other image with resource 0 and queries again.
        tvHot.setOnClickListener {
            tvHot.setTextColor(Color.parseColor("#E50D18"))
            tvHot.textSize = 16F
            tvRecommand.setTextColor(Color.parseColor("#666666"))
            ivHot.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            ivRecommand.setImageResource(0)
            type = "HOT"
            initData()
        }
        // Mirror of the HOT handler for NEW. It shrinks the HOT label back to 14sp but leaves the
        // size of the NEW label unchanged.
        tvRecommand.setOnClickListener {
            tvRecommand.setTextColor(Color.parseColor("#E50D18"))
            tvHot.setTextColor(Color.parseColor("#666666"))
            tvHot.textSize = 14F
            ivRecommand.setImageResource(R.drawable.drawable_select_jyzd_bottom)
            ivHot.setImageResource(0)
            type = "NEW"
            initData()
        }
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // A constraint target of 0 is the parent id, so tying all four sides centres the tab strip
        // in the title view, shifted down by the 15dp top margin.
        params.topToTop = 0
        params.bottomToBottom = 0
        params.startToStart = 0
        params.endToEnd = 0
        params.topMargin = AutoSizeUtils.dp2px(context, 15f)
        titleView.addAdditionView(
            inflate,
            params,
            AutoSizeUtils.dp2px(
                context,
                100f
            )
        )
    }

    /**
     * A null list keeps the previous rows on screen; notifyRefresh runs whether or not data was
     * applied.
     */
    override fun OnSuccess(data: EducationResourceBean) {
        val resultBeans = data.list
        if (resultBeans != null) {
            mAdapter.setNewData(resultBeans)
        }
        notifyRefresh()
    }

    /**
     * Shows the presenter's message and, like OnSuccess, still calls notifyRefresh.
     */
    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    /**
     * Re-queries with the currently selected tab and always returns true.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }

    /**
     * Releases the presenter created in initData; the ?. call does nothing when no presenter
     * exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
