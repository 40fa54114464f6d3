/*
 * Loads one honor record by the "id" intent extra and passes it to HonorDetailFragment. setup
 * starts the request through EZBHonorDetailPresenter and then installs the fragment. The presenter
 * replies through one of three OnHonorDetail callbacks, and each of them calls b_2.e().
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
import ko.b_2

class ZBHonorDetailActivity : SlbBase(), EZBHonorDetailView {
    override fun getLayoutId() = R.layout.activity_zbhonor_detail

    private var id : String? = null
    private var mPresenter : EZBHonorDetailPresenter? = null
    private var mFragment: HonorDetailFragment? = null
    private lateinit var ivBack : ImageView

    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        BarUtils.setStatusBarLightMode(this,true)

        ivBack = findViewById(R.id.iv_back)

        mPresenter = EZBHonorDetailPresenter()
        mPresenter?.onCreate(this)

        val extraId = intent.getStringExtra("id")
        id = extraId
        // With no id, no request is sent and only a toast appears, so the fragment stays without
        // data.
        if (extraId != null){
            mPresenter?.getHonorData(id = extraId)
            b_2.i(this,"加载中...")
        } else {
            ToastUtils.showLong("未获取到正确的id")
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

        val beginTransaction = supportFragmentManager.beginTransaction()
        mFragment = HonorDetailFragment()
        // replace swaps any fragment already in fl_container for this new instance, which
        // OnHonorDetailSuccess fills later.
        beginTransaction.replace(R.id.fl_container, mFragment!!)
        beginTransaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun OnHonorDetailSuccess(bean: HonorDetailBean) {

        val result = bean.result
        // A success with a null result leaves the fragment as it is, but b_2.e() still runs.
        if (result != null)
            mFragment?.setData(result)

        b_2.e()
    }

    override fun OnHonorDetailNoData(message: String) {
        b_2.e()
        ToastUtils.showLong(message)
    }

    override fun OnHonorDetailFail(message: String) {
        b_2.e()
        ToastUtils.showLong(message)
    }



}
