/*
 * Shows the detail of one resource whose id comes from the intent's "id" extra. setup creates the
 * presenter, gives emptyView its empty, network-error and loading texts, and then calls doNetWork.
 * The presenter answers through MyCreateView: on success, emptyView is cleared and the container
 * gets a MyCreatePicFragment carrying the bean's data. Failure shows the network-error state, and
 * no data shows the empty state.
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

class MyCreateInfoActivity : SlbBaseDataBinding<ActivityMyCreateInfoBinding>(), MyCreateView {


    private var mPresenter: MyCreateInfoPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_my_create_info
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        mPresenter = MyCreateInfoPresenter()
        mPresenter?.onCreate(this)

        mDataBinding.emptyView.notices(
            "暂无数据",
            "网络出了点问题",
            "正在加载…",
            ""
        )
        // emptyView is bound to the fragment container, and its retry button reruns the same
        // request.
        mDataBinding.emptyView.bind(mDataBinding.fragmentItem0)
            .setRetryListener {
                doNetWork()
            }

        doNetWork()
    }

    private fun doNetWork() {
        mDataBinding.emptyView.loading()
        // If the extra is missing, this is null and is passed to the presenter as it is.
        val stringExtra = intent.getStringExtra("id")
        mPresenter?.getData("/gwapi/ezb/api/v1/inter/branchResource/detail", stringExtra)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun onMyCreateSuccess(bean: MyCreateListBean) {
        mDataBinding.emptyView.success()
        val data = Bundle()
        // The fragment receives bean.data as a Serializable under the key "bean".
        data.putSerializable("bean", bean.data)
        // Builds the detail fragment for the given resource type
        val fragment = { type: String ->
            val instantiate: Fragment
            if (type == "TEXT") {
                // A "TEXT" type and every other type both build a MyCreatePicFragment with the
                // same arguments.
                instantiate = MyCreatePicFragment()
                instantiate.arguments = data
            } else {
                instantiate = MyCreatePicFragment()
                instantiate.arguments = data
            }
            instantiate
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.v(R.id.fragment_item_0, fragment(bean.data.resourceType), fragment.javaClass.name)
        fragmentTransaction.k()
    }

    override fun onMyCreateFail(msg: String) {
        // Any failure message is ignored, and the network-error view is shown.
        mDataBinding.emptyView.errorNet()
    }

    override fun onMyCreateNodata(msg: String) {
        // The message is ignored, and the "暂无数据" empty state is shown.
        mDataBinding.emptyView.nodata()
    }
}
