/*
 * Builds the recommend page from a server-side module list: it asks the presenter for the
 * workbench page config and places a child fragment for each visible, known module into a fixed
 * container. setup attaches the presenter, issues the request and wires pull-to-refresh to repeat
 * it. The presenter answers through the three on* callbacks. Success posts to the view, shows
 * content, runs setFragment and ends the refresh. Failure and no-data switch the empty view to an
 * error or empty state and also end the refresh.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavRecommendBinding
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.WorkbenchPageConfigPresenter
import com.pelvivel.biz2.view.home.WorkbenchPageConfigView
import com.pelvivel.libutils.app.FragmentHelper
import unnamed.FragmentRouter
import java.util.Locale

class NavRecommendFragment : SlbBaseDataBindingFragment<FragmentNavRecommendBinding>(),
    WorkbenchPageConfigView {

    private lateinit var workbenchPageConfigpresenter: WorkbenchPageConfigPresenter
    private var addList2: BjyyBeanYewu3? = null

    /**
     * Upper-casing with Locale.ROOT keeps the match from depending on device locale case rules, so
     * "banner" maps to fragment_item_0. Unknown codes return -1, a sentinel that setFragment
     * checks.
     */
    private fun getContainerIdByModuleCode(moduleCode: String): Int {
        return when (moduleCode.uppercase(Locale.ROOT)) {
            "BANNER" -> R.id.fragment_item_0
            "TZGG" -> R.id.fragment_item_1
            "TJYY" -> R.id.fragment_item_2
            "XWZCC" -> R.id.fragment_item_3
            "DTDKT" -> R.id.fragment_item_4
            "ZTZL" -> R.id.fragment_item_5

            "DTYDWZ" -> R.id.fragment_item_14
            "HJZPZB" -> R.id.fragment_item_9
            "YXZPZB" -> R.id.fragment_item_10
            "XMTDSP" -> R.id.fragment_item_11
            "HSTJ" -> R.id.fragment_item_13

            "DWRM" -> R.id.fragment_item_15
            "DWLM" -> R.id.fragment_item_18
            "XXSBBY" -> R.id.fragment_item_8

            // ===== 未知或不支持的 moduleCode =====
            else -> -1
        }
    }

    private fun setFragment(list: List<WorkbenchPageModuleBean.DatalistBean>) {
        // Every module's replacement goes into this single transaction and is committed together.
        val transaction = childFragmentManager.beginTransaction()
        list.forEach { module ->
            if (!module.visible) return@forEach

            val moduleCode = module.moduleCode
            if (moduleCode.isNullOrEmpty()) {
                Log.w("NavRecommendFragment", "moduleCode is null or empty, skipping")
                return@forEach
            }

            val containerId = getContainerIdByModuleCode(module.moduleCode)
            if (containerId == -1) {
                Log.w("NavRecommendFragment", "Unknown moduleCode: ${module.moduleCode}")
                return@forEach
            }
            // The container id also serves as the key for choosing the child fragment class.
            val fragmentClass = FragmentRouter.contractfragmentClass(containerId)
            // The child receives addList2 under "parentCategory" and its own module under
            // "moduleData"; both must be Serializable.
            val argBundle = Bundle().apply {
                putSerializable("parentCategory", addList2)
                putSerializable("moduleData", module)
            }
            val fragment = FragmentHelper.newFragment(fragmentClass, argBundle)
            // replace drops whatever fragment already sits in that container, so a refresh
            // rebuilds the children rather than stacking them.
            transaction.replace(containerId, fragment, fragment.javaClass.name)
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of that change not surviving a restore. executePendingTransactions then runs it
        // synchronously, so children are attached before refreshComplete.
        transaction.commitAllowingStateLoss()
        // 关键：确保所有事务立即执行
        childFragmentManager.executePendingTransactions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deferred with post so the empty view is switched once the view is attached and queued on
        // the main thread.
        view.post {
            mDataBinding!!.emptyView.success()
        }
    }

    override fun onWorkbenchPageConfigFail(msg: String?) {
        Log.e("NavRecommendFragment", "Load fail: $msg")
        mDataBinding!!.emptyView.errorNet()
        refreshComplete()
    }

    override fun onWorkbenchPageConfigNodata(msg: String?) {
        Log.e("NavRecommendFragment", "No data: $msg")
        mDataBinding!!.emptyView.nodata()
        refreshComplete()
    }

    override fun onWorkbenchPageConfigSuccess(bean: MutableList<WorkbenchPageModuleBean.DatalistBean>) {
        Log.e("=============", "WorkbenchPageModuleBean" + bean);

        // If the view is already gone (view is null), the result is dropped. Otherwise the UI work
        // is posted to run on the main thread.
        view?.let { v ->
            v.post {
                mDataBinding!!.emptyView.success()
                setFragment(bean)
                refreshComplete()
            }
        }
    }

    /**
     * Also stops the pull-to-refresh indicator, which every presenter callback reaches.
     */
    override fun refreshComplete() {
        super.refreshComplete()
        mDataBinding!!.smarkLayout.finishRefresh()
    }


    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // The presenter must be bound to this view before any request, so that its results reach
        // the on* callbacks.
        workbenchPageConfigpresenter = WorkbenchPageConfigPresenter()
        workbenchPageConfigpresenter.onCreate(this)

        mDataBinding!!.emptyView.success()
        workbenchPageConfigpresenter.getWorkbenchPage("/api/workbench/getPageConfig")

        // The empty view leaves setup in its loading state until a presenter callback switches it.
        mDataBinding!!.emptyView.loading()

        mDataBinding!!.smarkLayout.setOnRefreshListener {
            startRefresh()
            // A pull repeats the same request as the first load.
            workbenchPageConfigpresenter.getWorkbenchPage("/api/workbench/getPageConfig")
        }
    }

    fun finishRefresh() {
        mDataBinding!!.scrollView.scrollTo(0, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_recommend
    }


}
