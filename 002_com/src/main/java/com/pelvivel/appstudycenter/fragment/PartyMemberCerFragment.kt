/*
 * Lists one year's certificate items for the user stored under "userInfo", shows two counts from a
 * separate statistics request, and saves a certificate image when an item asks for it. Each
 * doNetWork call creates both presenters on first use, then sends the paged list request and the
 * statistics request with the same idCardHash and year. Results come back through the
 * MyCerPartyView and MyCerStatiView callbacks. The year starts as the current calendar year; a
 * matching YearRespEvent or any UpdateCerEvent resets the adapter and requests again. Downloads
 * pass through a storage-permission check that can defer them to onRequestPermissionsResult, so
 * the URL is kept in imageUrl between the two.
 */
package com.pelvivel.appstudycenter.fragment

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.tool.image.DownloadPictureUtil

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.frame.util.CalendarUtil
import com.pelvolin.lighthouse.lorlevex.http.entity.UpdateCerEvent
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.AppUrlUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.adapter.PartyCertificateAdapter
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorleVexMyCerStatisticsBean
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerPartyBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyCerPartyPresenter
import com.pelvivel.biz2.presenter.studycenter.MyCerStatisticsPartyPresenter
import com.pelvivel.biz2.view.studycenter.MyCerPartyView
import com.pelvivel.biz2.view.studycenter.MyCerStatiView
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartyMemberCerFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyCerPartyBean.LorlevexHonorBean, BaseViewHolder>>(), MyCerPartyView, MyCerStatiView, View.OnClickListener {
    private var tv_finish_cer: TextView? = null
    private var tv_good_cer: TextView? = null
    /**
     * Last URL handed over by the adapter's download callback; kept because the permission result
     * arrives later in a separate callback that carries no URL of its own.
     */
    private var imageUrl: String? = null
    private var mAdapter: PartyCertificateAdapter? = null
    private var mPresenter: MyCerPartyPresenter? = null
    private var myCerStatiView: MyCerStatisticsPartyPresenter? = null
    /**
     * Year sent with both requests; set to the current year in setup and replaced only by
     * onCerUpdate.
     */
    private var year: String? = null

    /**
     * The callback stores the URL first, so a later permission grant still knows what to fetch. It
     * then downloads unless ImagePreview has a global download listener whose isInterceptDownload
     * is true, in which case nothing more happens here. With no listener set, the download always
     * proceeds.
     */
    override fun getAdapter(): BaseQuickAdapter<LorlevexMyCerPartyBean.LorlevexHonorBean, BaseViewHolder> {
        mAdapter = PartyCertificateAdapter(object : PartyCertificateAdapter.OnClickDownloadInterface{
            override fun onDownload(url: String) {
                imageUrl = url
                val listener = ImagePreview.getInstance().downloadClickListener
                if (listener != null) {
                    val intercept = listener.isInterceptDownload
                    if (!intercept){
                        activity?.let { checkAndDownload(it) }
                    }
                } else{
                    activity?.let { checkAndDownload(it) }

                }

            }

        })
        return mAdapter!!
    }

    /**
     * If the permission is already granted, the download starts at once. If it is not granted and
     * the system says a rationale is due, only the denial toast shows and no new request is made.
     * Otherwise the permission is requested with code 1, which onRequestPermissionsResult matches.
     */
    private fun checkAndDownload(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showLong(getString(cc.shinichi.library.R.string.toast_deny_permission_save_failed))
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        } else {
            downloadCurrentImg(activity)
        }
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Each permission in the result is handled on its own: a granted entry starts a download of
     * imageUrl and a denied one shows the toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    activity?.let { downloadCurrentImg(it) }
                } else {
                    ToastUtils.showLong(getString(cc.shinichi.library.R.string.toast_deny_permission_save_failed))
                }
            }
        }
    }
    /**
     * A null or empty imageUrl stops here with a toast, so nothing is passed to
     * DownloadPictureUtil.
     */
    private fun downloadCurrentImg(activity: Activity) {
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showLong("证书地址不能为空")
            return
        }
        DownloadPictureUtil.downloadPicture(activity, 0, imageUrl)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_cerpartymember_fragment
    }

    /**
     * Page numbering for this list starts at 1.
     */
    override fun getInitialPageNum(): Int {
        return 1
    }

    /**
     * Registration is guarded by isRegistered, so running setup again does not register the
     * fragment twice.
     */
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_finish_cer = rootView?.findViewById(R.id.tv_finish_cer)
        tv_good_cer = rootView?.findViewById(R.id.tv_good_cer)
        year = CalendarUtil.getCurrentYear().toString()
    }


    /**
     * Only events whose code is "MY_CER_UPDATE" are acted on; events with any other code, such as
     * the class fragment's, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCerUpdate(event: YearRespEvent) {
        if (event.code == "MY_CER_UPDATE") {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

    /**
     * Any UpdateCerEvent triggers the reset, whatever it carries, and keeps the current year.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearBean(event: UpdateCerEvent) {
        init_adapter(mAdapter1)
        retryDataAdd()
    }

    override fun call(value: Any?) {
        super.call(value)
    }

    /**
     * Statistics have no paging, so they are requested again with every page load. If "userInfo"
     * is missing or its result is null, neither request is sent and no callback runs.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = MyCerPartyPresenter()
            mPresenter!!.onCreate(this)
        }
        if (myCerStatiView == null) {
            myCerStatiView = MyCerStatisticsPartyPresenter()
            myCerStatiView!!.onCreate(this)
        }
        val fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (fgrxxBean != null && fgrxxBean.result != null) {
            if (myCerStatiView != null) {
                myCerStatiView!!.getMyCerStatistics(AppUrlUtils.studycenter_dy_url, fgrxxBean.result.idCardHash, year)
            }
            if (mPresenter != null) {
                mPresenter!!.getMyCer(AppUrlUtils.studycenter_dy_url, fgrxxBean.result.idCardHash, year, mNextRequestPage, PAGE_SIZE)
            }
        }


    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {}

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * A null bean and a bean with a null datalist are both treated as the no-data case.
     */
    override fun OnMyCerSuccess(bean: LorlevexMyCerPartyBean?) {
        if (bean == null) {
            OnOrderNodata()
            return
        }
        if (bean.datalist == null) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(bean.datalist)

    }

    override fun OnMyCerNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnMyCerFail(msg: String?) {
        OnOrderFail()
    }

    /**
     * A null bean or null data leaves the two counts as they were; the no-data and failure
     * callbacks below also leave them unchanged.
     */
    override fun OnMyCerStatiSuccess(bean: LorleVexMyCerStatisticsBean?) {
        if (bean == null) {
            return
        }
        if (bean.data == null) {
            return
        }
        if (tv_finish_cer != null) {
            tv_finish_cer!!.text = bean.data.jyzsCount.toString()
        }
        if (tv_good_cer != null) {
            tv_good_cer!!.text = bean.data.yxxxCount.toString()
        }


    }

    override fun OnMyCerStatiNodata(bean: String?) {

    }

    override fun OnMyCerStatiFail(msg: String?) {

    }


    /**
     * Presenters are released before unregistering; removeAllStickyEvents clears every sticky
     * event on the default bus, not only the ones this fragment received.
     */
    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
        if (myCerStatiView != null) {
            myCerStatiView!!.onDestory()
        }
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * The arguments bundle is empty, and nothing in this fragment reads from it.
         */
        fun newInstance(): PartyMemberCerFragment {
            val fragment = PartyMemberCerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
