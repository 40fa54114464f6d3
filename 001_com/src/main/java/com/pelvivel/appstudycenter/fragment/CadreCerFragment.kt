/*
 * Shows the signed-in user's certificate list for one year, page by page, with two counts above
 * it, and lets a certificate image be saved after storage permission is granted. setup registers
 * on EventBus, finds the count labels and sets year to the current year. Each doNetWork call
 * creates both presenters if needed and sends the statistics and list requests with the stored
 * idCardHash and year. Results come back through the MyCerView and MyCerStatiView callbacks. A
 * YearRespEvent or an UpdateCerEvent resets the adapter and loads again. A download stores
 * imageUrl first and then checks the permission, which may finish in onRequestPermissionsResult.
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
import cc.shinichi.library.R

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse10.lorlevex.http.entity.UpdateCerEvent
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.AppUrlUtils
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

import com.pelvolin.frame.util.DateUtil

import imagedownload.ImageDownloader

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus

/*学习证书*/
class CadreCerFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyCerBean.LorlevexHonorBean, BaseViewHolder?>?>(),
    MyCerView, MyCerStatiView, View.OnClickListener {

    /**
     * Created on the first doNetWork call with this fragment as its view, and released in
     * onDestroy.
     */
    private var mPresenter: MyCerPresenter? = null//请求数据的parsenter
    /**
     * Set in getAdapter; as lateinit it must not be read before the base class has asked for the
     * adapter.
     */
    private lateinit var mAdapter: CertificateAdapter

    /**
     * Statistics presenter, not a view; it is created next to mPresenter and reports through the
     * MyCerStatiView callbacks.
     */
    private var myCerStatiView: MyCerStatisticsPresenter? = null

    /**
     * Filled by OnMyCerStatiSuccess; stays null until setup finds it, so safe calls skip any
     * update that arrives earlier.
     */
    private var tv_finish_cer:TextView?=null
    private var tv_good_cer:TextView?=null

    /**
     * Sent with both requests; setup sets it to the current year and a matching YearRespEvent
     * replaces it.
     */
    private var year: String?= null//日期

    /**
     * Saves only when write-storage permission is held. If the system says a rationale should be
     * shown, the user only gets a toast and no request is made; otherwise the permission is
     * requested with code 1, which onRequestPermissionsResult checks for.
     */
    private fun checkAndDownload(activity:Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed))
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1)
            }
        } else {
            downloadCurrentImg(activity)
        }
    }

    private fun downloadCurrentImg(activity:Activity) {
        // Saves whatever imageUrl the last onDownload stored, so that field must be set before
        // this runs.
        ImageDownloader.instance.download(activity, 0, imageUrl)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled. Each entry in permissions is checked against the same
        // index of grantResults: a grant saves the image and a denial shows the toast, so one
        // requested permission gives exactly one outcome.
        when (requestCode) {
            1 -> {
                var i = 0
                while (i < permissions.size) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        activity?.let { downloadCurrentImg(it) }
                    } else {
                        ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed))
                    }
                    i++
                }
            }
            else -> {}
        }
    }

    /**
     * Written by the adapter's download callback and read by downloadCurrentImg, possibly after
     * the permission round-trip.
     */
    private var imageUrl: String? = null

    companion object {
        /**
         * Passes an empty Bundle, because this fragment reads no arguments.
         */
        fun newInstance(): CadreCerFragment {
            val fragment = CadreCerFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }


    override fun call(o: Any?) {
        super.call(o)
    }

    override fun OnMyCerFail(msg: String?) {
        OnOrderFail()
    }

    override fun OnMyCerNodata(msg: String?) {
        OnOrderNodata()
    }

    /**
     * A null bean and a null datalist both end in the no-data state; the check just above makes
     * the !! hold.
     */
    override fun OnMyCerSuccess(bean: LorlevexMyCerBean?) {
        if (bean == null) {
            OnOrderNodata()
            return
        }
        //成功数据填充
        if (bean.datalist == null) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(bean.datalist!!)
    }

    /**
     * Failed or empty statistics leave the count labels as they were.
     */
    override fun OnMyCerStatiFail(msg: String?) {
    }

    override fun OnMyCerStatiNodata(msg: String?) {
    }

    /**
     * Both counts come from bean.data; a null bean or null data returns without touching the
     * labels.
     */
    override fun OnMyCerStatiSuccess(bean: LorleVexMyCerStatisticsBean?) {
        if (bean == null) {
            return
        }
        //成功数据填充

        bean.data ?: return

        tv_finish_cer?.setText(bean.data.NC_CERT)
        tv_good_cer?.setText(bean.data.NC_PERFECT)

    }

    /**
     * Runs on the main thread, so the adapter reset and reload may touch views; year is left
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearBean(event: UpdateCerEvent) {
        init_adapter(mAdapter1)
        retryDataAdd()
    }

    /*

     * 首次请求数据

     * 再次刷新适用这个函数再次请求首次数据

     */
    override fun doNetWork(pageIndex: Int, pageSize: Int) {
        //处理请求数据
        if (mPresenter == null) {
            mPresenter = MyCerPresenter()
            mPresenter?.onCreate(this)
        }
        if (myCerStatiView == null) {
            myCerStatiView = MyCerStatisticsPresenter()
            myCerStatiView?.onCreate(this)
        }
        // With no "userInfo" entry in MMKV, or an entry without a result, neither request is sent.
        val userBean =
            MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)
        if (userBean == null || userBean.getResult() == null) return
        // Statistics are requested on every page load, not only the first, with the same
        // idCardHash and year as the list.
        myCerStatiView?.getMyCerStatistics(
            AppUrlUtils.studycenter_url,
            userBean.getResult().idCardHash, year)
        mPresenter?.getMyCer(AppUrlUtils.studycenter_url,
            userBean.getResult().idCardHash,year, pageIndex, pageSize )
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int) {
    }

    override fun getAdapter(): BaseQuickAdapter<LorlevexMyCerBean.LorlevexHonorBean, BaseViewHolder?> {
        // The URL is stored before the permission check because, if permission must be requested,
        // the save happens later in onRequestPermissionsResult, which reads it from the field.
        mAdapter = CertificateAdapter(object : CertificateAdapter.OnClickDownloadInterface {
            override fun onDownload(url: String?) {
                imageUrl = url
                ImagePreview.getInstance().getDownloadClickListener()

                activity?.let { checkAndDownload(it) }


            }
        })
        return mAdapter
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }

    override fun getLayoutId(): Int {
        return com.pelvivel.appstudycenter.R.layout.activity_my_cerpartymember_fragment
    }


    //接受年份並請求數據
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCerUpdate(event: YearRespEvent) {
        // Only the code MY_CER_UPDATE is accepted, so year events meant for other lists are
        // ignored. The new year is stored before the reload so that doNetWork sends it.
        if (event.code == "MY_CER_UPDATE") {
            year = event.year

            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }


    override fun onClick(v: View?) {
        // The clicked id is read but no click is handled here.
        v?.id
    }

    override fun setup(rootView:View?, savedInstanceState:Bundle?) {
        super.setup(rootView, savedInstanceState)

        // This check keeps a repeated setup from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tv_finish_cer=rootView?.findViewById(com.pelvivel.appstudycenter.R.id.tv_finish_cer)
        tv_good_cer=rootView?.findViewById(com.pelvivel.appstudycenter.R.id.tv_good_cer)



        // Appending an empty string turns the year number into the String that the requests take.
        year = DateUtil.getCurrentYear().toString() + ""//获取年份
    }

    override fun onDestroy() {
        mPresenter?.onDestory()
        myCerStatiView?.onDestory()

        // Clears every sticky event on the default bus, not only this fragment's, then unregisters
        // so no event reaches a destroyed fragment.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
