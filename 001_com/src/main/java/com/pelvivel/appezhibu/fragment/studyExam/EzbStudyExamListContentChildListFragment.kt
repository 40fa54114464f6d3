/*
 * Shows a paged list of exams for the signed-in user. The base list fragment calls doNetWork,
 * which asks EzbExamListPresenter for a page; the presenter answers through the three
 * EzbExamListView callbacks, and these hand the result back to the base class's OnOrderSuccess,
 * OnOrderFail or OnOrderNodata. The first doNetWork call also creates the presenter and a local
 * broadcast receiver, and both are released in onDestroy. The receiver calls refreshLayout1.e()
 * when an "EzbStudyExamlist" broadcast arrives. Tapping a child view of a row opens the answer
 * screen for an open exam, or shows a toast when the exam's status is "4".
 */
package com.pelvivel.appezhibu.fragment.studyExam

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.StudyExamListAdapter
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean
import com.pelvivel.biz2.presenter.ezb.EzbExamListPresenter
import com.pelvivel.biz2.view.ezb.EzbExamListView
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.just.agentweb.geek.hois3.HiosHelperNew

class EzbStudyExamListContentChildListFragment : CommonListFragment<BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder>>()
  , EzbExamListView {
  override fun OnEzbExamListSuccess(list: MutableList<FEzbExamListResponseBean.ListBean>?) {
    // A null list goes to refreshLayout1.c(true) instead of the base success handler.
    if (list == null || "".equals(list)){
      refreshLayout1.c(true)
    }else{
      OnOrderSuccess(list)
    }
  }

  override fun OnEzbExamListFail(s: String?) {
    OnOrderFail()
  }

  override fun OnEzbExamListNodata(s: String?) {
    OnOrderNodata()
  }
  
  override fun getAdapter(): BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder> {
    mAdapter = StudyExamListAdapter(arrayListOf())
    return mAdapter
  }
  
  private var mMessageReceiver: MessageReceiverIndex? = null
  /**
   * The presenter is built once and kept in mPresenter, so later page requests reuse the same
   * instance and its view binding.
   */
  override fun doNetWork(page: Int, pageSize: Int) {
    if (mPresenter == null) {
      mPresenter = EzbExamListPresenter().apply {
        onCreate(this@EzbStudyExamListContentChildListFragment)
      }
    }

    // Register the refresh receiver only once; onDestroy unregisters a single instance
    if (mMessageReceiver == null) {
      mMessageReceiver = MessageReceiverIndex()

      val filter = IntentFilter()
      filter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
      filter.addAction("EzbStudyExamlist")
      LocalBroadcastManagers.getInstance(activity)
        .registerReceiver(mMessageReceiver, filter)
    }
    
    // If no user result is stored, no request is sent, so none of the three callbacks runs for
    // this page.
    val bean = AppModel.userBean.result
    bean?.let {
      mPresenter?.getEzbExamList("", bean.idCardHash, bean.orgId, page.toString(), pageSize.toString())
    }
  }

  private lateinit var mAdapter: StudyExamListAdapter
  private var mPresenter: EzbExamListPresenter? = null
  override fun handleItemClickCallBack(
    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    view: View,
    position: Int
  ) {
  }

    override fun handleItemChildClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
  ) {
    // The `!!` throws a NullPointerException if the adapter has no item at this position.
    val listBean: FEzbExamListResponseBean.ListBean = mAdapter.getItem<FEzbExamListResponseBean.ListBean>(position)!!
    if (listBean.isCanExam) {
      if (MultiClickUtils.Muitilick()) {
        var listBean1 = mAdapter.getItem<FEzbExamListResponseBean.ListBean>(position)
        val id = listBean1?.id
        // The item id is joined into the URL as text, so a null id becomes the characters "null".
        val url = "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slexam.AnswerActivity{act}?examId={s}" + id + "&type={s}exam"
        HiosHelperNew.resolveAd(activity,activity, url)
      }
    }

    // This check is separate from the isCanExam branch, so a single tap can both try to open the
    // exam and show the toast.
    if (mAdapter.getItem<FEzbExamListResponseBean.ListBean>(position)!!.getStatus() == "4"){
      ToastUtils.showLong("此测试已结束")
    }
  }
  //释放
  override fun onDestroy() {
    super.onDestroy()
    mPresenter?.onDestory()
    // Pairs with the single registration in doNetWork.
    LocalBroadcastManagers.getInstance(activity).unregisterReceiver(mMessageReceiver)
  }

  internal inner class MessageReceiverIndex : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Any exception thrown while handling the broadcast is caught and dropped.
      try {
        val action = intent.action
        if ("EzbStudyExamlist" == action) {
          refreshLayout1.e()
        }
      } catch (ex: Exception) {
      }
    }
  }
}
