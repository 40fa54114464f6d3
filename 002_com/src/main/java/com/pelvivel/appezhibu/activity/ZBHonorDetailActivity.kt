/*
 * Shows one branch honour in detail, using the "id" extra from the launching intent. setup starts
 * the presenter request and a progress dialog, then places a HonorDetailFragment in fl_container.
 * When the presenter succeeds, it hands the bean's result to that fragment; every callback
 * dismisses the progress dialog. The presenter is released in onDestroy.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.fragment.HonorDetailFragment
import com.pelvivel.biz2.bean.ezb.HonorDetailBean
import com.pelvivel.biz2.presenter.ezb.EZBHonorDetailPresenter
import com.pelvivel.biz2.view.ezb.EZBHonorDetailView
import com.pelvivel.ezhibu.R
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

/**
 * 支部荣誉详情
 */
class ZBHonorDetailActivity : SlbBase() , EZBHonorDetailView {

    private var id : String? = null
    private var mPresenter : EZBHonorDetailPresenter? = null
    /**
     * A reference is kept so the success callback can deliver data to the fragment this activity
     * added.
     */
    private var mFragment :HonorDetailFragment? = null
    private lateinit var ivBack: ImageView
    override fun getLayoutId(): Int = R.layout.activity_zbhonor_detail

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        BarUtils.setStatusBarLightMode(this,true)
        ivBack = findViewById(R.id.iv_back)
        mPresenter = EZBHonorDetailPresenter().apply { onCreate(this@ZBHonorDetailActivity) }
        val honorId = intent.getStringExtra("id")
        id = honorId
        // If the id is missing, the user sees a toast and no request or progress dialog starts,
        // but the empty fragment is still added below.
        if(honorId != null){
            mPresenter?.getHonorData(id = honorId)
            MProgressDialog.showProgress(this@ZBHonorDetailActivity, "加载中...")
        }else {
            ToastUtils.showLong("未获取到正确的id")
        }

        ivBack.setOnClickListener { onBackPressed() }

        val beginTransaction = supportFragmentManager.beginTransaction()
        val fragment = HonorDetailFragment()
        mFragment = fragment
        beginTransaction.replace(R.id.fl_container, fragment)
        beginTransaction.commitAllowingStateLoss()
    }

    override fun OnHonorDetailSuccess(bean: HonorDetailBean) {
        // If result is null, the fragment gets no data but the progress dialog is still dismissed.
        bean.result?.apply {
            mFragment?.setData(this)
        }
        MProgressDialog.dismissProgress()
    }

    override fun OnHonorDetailNoData(message: String) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(message)
    }

    override fun OnHonorDetailFail(message: String) {
        MProgressDialog.dismissProgress()
        ToastUtils.showLong(message)
    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
