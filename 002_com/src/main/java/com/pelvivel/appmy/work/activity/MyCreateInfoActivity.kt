/*
 * Loads the detail of one resource, whose id comes from the intent, through MyCreateInfoPresenter
 * and shows it in a fragment. setup creates the presenter, ties the empty view to the
 * fragment_item_0 container with a retry that repeats the request, and starts the first load. The
 * presenter answers through the MyCreateView callbacks, which switch the empty view to success,
 * no-data or network-error. On success the data goes to a MyCreatePicFragment as its "bean"
 * argument. onDestroy passes the teardown call on to the presenter.
 */
package com.pelvivel.appmy.work.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.ActivityMyCreateInfoBinding
import com.pelvivel.appmy.work.fragment.MyCreatePicFragment
import com.pelvivel.biz2.bean.work.MyCreateListBean
import com.pelvivel.biz2.presenter.work.MyCreateInfoPresenter
import com.pelvivel.biz2.view.work.MyCreateView

class MyCreateInfoActivity : SlbBaseDataBinding<ActivityMyCreateInfoBinding>(),
    MyCreateView {
    private var mPresenter: MyCreateInfoPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_my_create_info
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mPresenter = MyCreateInfoPresenter()
        mPresenter!!.onCreate(this)
        mDataBinding.emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        mDataBinding.emptyView.bind(mDataBinding.fragmentItem0)
            .setRetryListener { doNetWork() }
        doNetWork()
    }

    /**
     * 网络请求
     */
    private fun doNetWork() {
        mDataBinding.emptyView.loading()
        // If the intent has no "id" extra this is null and is passed on unchanged.
        val id = intent.getStringExtra("id")
        mPresenter?.getData("/grzq/api/v1/inter/branchResource/detail", id)
    }

    override fun onMyCreateSuccess(bean: MyCreateListBean) {
        mDataBinding.emptyView.success()
        val bundle = Bundle()
        bundle.putSerializable("bean", bean.data)
        // 根据资源类型创建详情页
        val fragment1: (String) -> Fragment = { type ->
            when (type) {
                "TEXT" -> {
                    val fragment = MyCreatePicFragment()
                    fragment.arguments = bundle
                    fragment
                }
                else -> {
                    val fragment = MyCreatePicFragment()
                    fragment.arguments = bundle
                    fragment
                }
            }
        }
        val ft = supportFragmentManager.beginTransaction()
        // Both branches of the lambda build the same MyCreatePicFragment, so resourceType only
        // chooses the branch; the tag is the lambda's class name, not the fragment's.
        ft.replace(R.id.fragment_item_0, fragment1(bean.data.resourceType), fragment1.javaClass.name)
        ft.commitAllowingStateLoss()
    }

    override fun onMyCreateNodata(bean: String) {
        mDataBinding.emptyView.nodata()
    }

    override fun onMyCreateFail(msg: String) {
        // Any failure message is ignored; the empty view shows the generic network notice, and its
        // retry calls doNetWork again.
        mDataBinding.emptyView.errorNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
    }
}
