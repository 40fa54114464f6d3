/*
 * Shows a paged list of study resources for the organization stored with the "userInfo" key in
 * MMKV. doNetWork creates EzbStudyListResourceNewPresenter once and requests a page. The
 * presenter's callbacks pass the items to the base class's OnOrderSuccess, OnOrderFail or
 * OnOrderNodata, and the fail and no-data callbacks also toast the server message. Tapping a row
 * starts a detail activity through an intent action. The fragment registers with EventBus in setup
 * and reloads via retryDataAdd when a YearRespEvent with code "EVENT_DT_XXZL" arrives. onDestroy
 * releases the presenter and unregisters from EventBus.
 */
package com.pelvivel.appezhibu.fragment.studyResourse

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appezhibu.adapter.StudyResourceListAdapter
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbStudyListResourceNewPresenter
import com.pelvivel.biz2.view.ezb.EzbStudyResourceListNewView
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class EzbStudyResourceListContentChildListFragment : CommonListFragment<BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>>()
  , EzbStudyResourceListNewView{
  override fun OnEzbStudyListFail(showMesg: String?) {
    ToastUtils.showLong(showMesg)
    OnOrderFail()
  }

  override fun OnEzbStudyListNodata(showMesg: String?){
    ToastUtils.showLong(showMesg)
    OnOrderNodata()
  }

  override fun OnEzbStudyListSuccess(bean: FEzbStudyListBean?) {
    if (bean != null){
      // With totalpages 3, page 3 gives 3 <= 3, so its items are shown. Page 4 gives 4 > 3, so an
      // empty list is passed and that page's datalist is discarded.
      val isLoadMore =  (mNextRequestPage <= bean.totalpages.toInt())
      if (isLoadMore) {
        // A null datalist is shown as an empty page.
        OnOrderSuccess(bean.datalist?:arrayListOf())
      }else{
        OnOrderSuccess(arrayListOf())
      }
    }else{
      // A null bean is treated as an empty page, not as a failure.
      OnOrderSuccess(arrayListOf())
    }
  }

  private lateinit var mAdapter: StudyResourceListAdapter

  override fun getAdapter(): BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder> {
    mAdapter = StudyResourceListAdapter(arrayListOf())
    return mAdapter
  }

  override fun doNetWork(page: Int, pageSize: Int) {
    if(mPresenter == null) {
      mPresenter = EzbStudyListResourceNewPresenter().apply {
        onCreate(this@EzbStudyResourceListContentChildListFragment)
      }
    }

    // If no "userInfo" JSON is stored, no request is sent for this page.
    val result = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
    result?.let {
      mPresenter?.getEzbStudyList("", result.result.orgId, page.toString(), pageSize.toString())
    }
  }

  private var mPresenter: EzbStudyListResourceNewPresenter? = null

  override fun handleItemClickCallBack(
    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    view: View,
    position: Int
  ) {
    if (MultiClickUtils.Muitilick()) {
      // The target is chosen by an intent action built from the app package name. If no activity
      // declares that action, startActivity throws ActivityNotFoundException.
      val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EzbStudyResourceDetailActivity")

      // get(position) throws if the position is outside the adapter's data.
      var id = mAdapter.getData().get(position).id
      // A null id is sent as an empty string, so the "id" extra is always present.
      id?.also {
        intent.putExtra("id",it)
      }?:let {
        intent.putExtra("id", "")
      }
      intent.putExtra("title", "学习资料详情")
      startActivity(intent)
    }
  }

  /**
   * Runs on the main thread. Events with any other code are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCerUpdate(event: YearRespEvent) {
    when (event.code) {
      "EVENT_DT_XXZL" -> {
        retryDataAdd()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    mPresenter?.onDestory()
    // This clears sticky events for the whole default bus, not just those meant for this fragment.
    EventBus.getDefault().removeAllStickyEvents()
    EventBus.getDefault().unregister(this)
  }

  override fun setup(rootView: View?, bundle: Bundle?) {
    super.setup(rootView, bundle)
    // Registered after super.setup and unregistered in onDestroy. Registering twice without
    // unregistering makes EventBus throw.
    EventBus.getDefault().register(this)
  }

}
