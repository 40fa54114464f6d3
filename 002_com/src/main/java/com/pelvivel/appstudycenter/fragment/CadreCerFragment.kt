/*
 * Shows a paged list of the stored user's certificates and two certificate totals for one year,
 * which starts as the current year. Each page load from CommonListFragment calls doNetWork.
 * doNetWork creates both presenters once, then requests the totals and the page. The presenters
 * answer through the MyCerView and MyCerStatiView callbacks, which fill the list or the two
 * counters. EventBus events change the year or force a reload. A download tap stores the image
 * URL, checks storage permission and saves the picture once permission is granted.
 */
package com.pelvivel.appstudycenter.fragment

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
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
import com.pelvivel.appstudycenter.adapter.CertificateAdapter
import com.pelvivel.appstudycenter.widget.YearRespEvent
import com.pelvivel.biz2.bean.studycenter.LorleVexMyCerStatisticsBean
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.studycenter.MyCerPresenter
import com.pelvivel.biz2.presenter.studycenter.MyCerStatisticsPresenter
import com.pelvivel.biz2.view.studycenter.MyCerStatiView
import com.pelvivel.biz2.view.studycenter.MyCerView
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@description 干部证书
 */
class CadreCerFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyCerBean.LorlevexHonorBean, BaseViewHolder>>(),
    MyCerView, MyCerStatiView,View.OnClickListener {

    /**
     * The two counter views are filled by the statistics response and stay null until setup finds
     * them.
     */
    private var tv_finish_cer: TextView? = null
    private var tv_good_cer: TextView? = null
    private var mPresenter: MyCerPresenter? = null
    /**
     * Statistics presenter, created on the first doNetWork and destroyed in onDestroy.
     */
    private var myCerStatiView:MyCerStatisticsPresenter? = null
    private var mAdapter: CertificateAdapter? = null
    /**
     * Year sent with both requests. It is null before setup, set to the current year in setup, and
     * replaced by MY_CER_UPDATE events.
     */
    private var year:String?=null
    override fun getAdapter(): BaseQuickAdapter<LorlevexMyCerBean.LorlevexHonorBean, BaseViewHolder> {
        // The adapter is kept in mAdapter, and the same instance is returned.
        mAdapter = CertificateAdapter(object : CertificateAdapter.OnClickDownloadInterface{
            override fun onDownload(url: String?) {
                // Stored first because checkAndDownload may wait for the permission answer, and
                // onRequestPermissionsResult reads imageUrl later.
                imageUrl = url
                // The download goes ahead unless an ImagePreview download listener is set and
                // intercepts. No listener gives null, so it downloads. false also downloads. true
                // does nothing here.
                var interceptDownload =
                    ImagePreview.getInstance().downloadClickListener?.isInterceptDownload()
                if (interceptDownload != null) {
                    if (!interceptDownload) {
                        activity?.let { checkAndDownload(it) }
                    }
                } else {
                    activity?.let { checkAndDownload(it) }
                }
            }
        })
        return mAdapter!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_cerpartymember_fragment
    }

    companion object {
        fun newInstance(): CadreCerFragment {
            val fragment = CadreCerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // The guard stops a second registration if setup runs again, since EventBus throws when
        // one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_finish_cer = rootView?.findViewById(R.id.tv_finish_cer)
        tv_good_cer = rootView?.findViewById(R.id.tv_good_cer)
        year = CalendarUtil.getCurrentYear().toString()
    }
    // Reloads the certificates for the year carried by a MY_CER_UPDATE event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCerUpdate(event: YearRespEvent) {
        // Events with any other code are ignored. The year is set before the reload so that
        // doNetWork sends the new year.
        if (event.code.equals("MY_CER_UPDATE")){
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearBean(event: UpdateCerEvent) {
        // Any UpdateCerEvent reloads the list with the year unchanged.
        init_adapter(mAdapter1)
        retryDataAdd()
    }
    override fun call(value: Any?) {
        super.call(value)

    }
    /**
     * The statistics are requested again with every page, not only the first. If no stored user
     * with a result exists, no request is sent and no callback arrives.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mPresenter == null) {
            mPresenter = MyCerPresenter()
            mPresenter?.onCreate(this)
        }
        if (myCerStatiView == null) {
            myCerStatiView = MyCerStatisticsPresenter()
            myCerStatiView?.onCreate(this)
        }
        // The user record is read from MMKV under "userInfo" and parsed as FgrxxBean; its
        // idCardHash identifies the user in both requests.
        var userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (userInfo != null && userInfo.result != null) {
            myCerStatiView?.getMyCerStatistics(AppUrlUtils.studycenter_url,
                userInfo.result.idCardHash,year)
            mPresenter?.getMyCer(AppUrlUtils.studycenter_url,
                userInfo.result.idCardHash,year,mNextRequestPage,PAGE_SIZE)
        }
    }
    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int) {
    }

    override fun onClick(v: View?) {
        var id = v?.id
    }

    /**
     * A null bean or a null datalist both go to the no-data path, so only a non-null list reaches
     * OnOrderSuccess.
     */
    override fun OnMyCerSuccess(bean: LorlevexMyCerBean?) {
        if (bean == null){
            OnOrderNodata()
            return
        }
        if(bean.datalist == null){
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
     * The presenters are released before super.onDestroy. removeAllStickyEvents clears the default
     * bus's sticky events for every subscriber, not only this fragment.
     */
    override fun onDestroy() {
        if(mPresenter != null){
            mPresenter?.onDestory()
        }
        if(myCerStatiView != null){
            myCerStatiView?.onDestory()
        }
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    private var imageUrl: String? = null
    private fun checkAndDownload(activity: Activity) {
        // If storage permission is granted, the download starts now. After an earlier denial with
        // rationale, a toast is shown and permission is requested again. Permission is requested
        // with code 1.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ToastUtils.showLong(getString(cc.shinichi.library.R.string.toast_deny_permission_save_failed))
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            }
        } else {
            // Permission is already granted, so the picture held in imageUrl is saved right away.
            downloadCurrentImg(activity)
        }
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1, sent by checkAndDownload, is handled. Each granted entry starts the
        // download and each denied entry shows the toast. With one permission asked, that means
        // one action.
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

    private fun downloadCurrentImg(activity: Activity) {
        // Saves whatever imageUrl holds when this runs. If another tap changes it before the
        // permission answer, the newer URL is used.
        DownloadPictureUtil.downloadPicture(activity, 0, imageUrl)
    }

    override fun OnMyCerStatiSuccess(bean: LorleVexMyCerStatisticsBean?) {
       // If either the bean or its data is null, the counters keep their previous text. Otherwise
       // NC_CERT and NC_PERFECT fill them.
       if (bean == null){
           return
       }
        if (bean.data == null){
            return
        }
        tv_finish_cer?.setText(bean.data.NC_CERT)
        tv_good_cer?.setText(bean.data.NC_PERFECT)
    }

    /**
     * No-data and failure answers for the statistics leave both counters unchanged.
     */
    override fun OnMyCerStatiNodata(bean: String?) {

    }

    override fun OnMyCerStatiFail(msg: String?) {

    }

}
