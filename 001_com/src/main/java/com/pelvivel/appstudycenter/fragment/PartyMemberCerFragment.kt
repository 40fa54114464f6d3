/*
 * Lists the user's certificates page by page for one selected year, shows two count totals above
 * the list, and lets the user save a certificate image. Each doNetWork call reads the stored
 * userInfo, then sends a statistics request and a paged list request, both keyed by idCardHash and
 * year. List results come back through the OnMyCer callbacks, which feed the base list's success,
 * empty and fail states, while the statistics result fills the two TextViews. year starts as the
 * current year in setup and is replaced by a YearRespEvent, which clears the list and reloads it.
 * A download click stores the image URL, checks storage permission and saves the image once
 * permission is granted.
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
import cc.shinichi.library.R
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.lorlevex.http.entity.UpdateCerEvent
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.AppUrlUtils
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
import com.pelvivel.libutils.libmvp.Presenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import cc.shinichi.library.tool.image.DownloadPictureUtil
import com.pelvolin.frame.util.DateUtil

/**
 *
 * *我的 - 党员 - 证书
 */
class PartyMemberCerFragment : CommonListFragment<BaseQuickAdapter<LorlevexMyCerPartyBean.LorlevexHonorBean, BaseViewHolder>>(), MyCerPartyView,
 MyCerStatiView, View.OnClickListener {


    companion object {
        fun newInstance(): PartyMemberCerFragment {
            val fragment = PartyMemberCerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reassigned by every getAdapter call. It holds the adapter whose download callback leads into
     * this fragment.
     */
    private lateinit var mAdapter: PartyCertificateAdapter
    private var tv_finish_cer: TextView? = null
    private var tv_good_cer: TextView? = null

    private var mPresenter: MyCerPartyPresenter? = null
    private var myCerStatiView: MyCerStatisticsPartyPresenter? = null

    /**
     * The year filter sent with both requests. It is null until setup runs, then holds the year as
     * a decimal string.
     */
    private var year: String? = null

    /**
     * A null bean and a bean with no datalist both end in the same empty state as OnMyCerNodata.
     */
    override fun OnMyCerSuccess(bean: LorlevexMyCerPartyBean?) {
        if (null==bean) {
            OnOrderNodata()
            return
        }

        val datalist = bean.datalist
        if (null==datalist) {
            OnOrderNodata()
            return
        }
        OnOrderSuccess(datalist)
    }

    /**
     * The message is not shown; only the base list's failure state is entered.
     */
    override fun OnMyCerFail(msg: String?) {
        OnOrderFail()
    }

    override fun OnMyCerNodata(msg: String?) {
        OnOrderNodata()
    }


    /**
     * On a null bean or null data, and on the fail and no-data callbacks below, the counters keep
     * whatever text they showed before.
     */
    override fun OnMyCerStatiSuccess(bean: LorleVexMyCerStatisticsBean?) {
        if (null==bean) return
        val data = bean.data
        if (null==data) return

        tv_finish_cer?.text = data.jyzsCount.toString()
        tv_good_cer?.text = bean.data.yxxxCount.toString()
    }

    override fun OnMyCerStatiFail(msg: String?) {
    }

    override fun OnMyCerStatiNodata(msg: String?) {
    }

    /**
     * Reloads through init_adapter and retryDataAdd with the year unchanged. The event is
     * delivered on the main thread because list views are touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearBean(event: UpdateCerEvent) {
        init_adapter(mAdapter1)
        retryDataAdd()
    }

    /**
     * Both presenters are created on the first load and bound to this fragment as their view, so
     * later pages reuse them. Statistics are fetched again with every page, not only the first.
     */
    override fun doNetWork(page: Int, pageSize: Int) {
        if(mPresenter==null){
            mPresenter = MyCerPartyPresenter()
            mPresenter?.onCreate(this)
        }
        if(myCerStatiView==null){
            myCerStatiView = MyCerStatisticsPartyPresenter()
            myCerStatiView?.onCreate(this)
        }

        val bean = MmkvUtils.getInstance()
            .get_common_json("userInfo", FgrxxBean::class.java)

        // Without a stored user or its result, neither request is sent, so no callback fires and
        // the list stays as it was.
        if (null == bean || null == bean.result) return

        myCerStatiView?.getMyCerStatistics(AppUrlUtils.studycenter_dy_url,bean.result.idCardHash,year)
        mPresenter?.getMyCer(AppUrlUtils.studycenter_dy_url, bean.result.idCardHash,year,page,pageSize)
    }

    override fun call(o: Any?) {
        super.call(o)
    }

    /**
     * The first doNetWork call receives page 1.
     */
    override fun getInitialPageNum(): Int {
        return 1
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {

    }

    /**
     * The download callback only records the URL and starts the permission check. The URL has to
     * live in imageUrl because the download may happen later, in onRequestPermissionsResult.
     */
    override fun getAdapter(): BaseQuickAdapter<LorlevexMyCerPartyBean.LorlevexHonorBean, BaseViewHolder> {
        mAdapter = PartyCertificateAdapter(object : PartyCertificateAdapter.OnClickDownloadInterface{
            override fun onDownload(url: String?) {
                imageUrl = url
                ImagePreview.getInstance().downloadClickListener
                activity?.let { checkAndDownload(it) }
            }
        })
        return mAdapter
    }

    override fun getLayoutId(): Int {
        return com.pelvivel.appstudycenter.R.layout.activity_my_cerpartymember_fragment
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return super.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice,
     * which would happen if setup ran again.
     */
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册事件
            EventBus.getDefault().register(this)
        }
        tv_finish_cer = view?.findViewById(com.pelvivel.appstudycenter.R.id.tv_finish_cer)
        tv_good_cer = view?.findViewById(com.pelvivel.appstudycenter.R.id.tv_good_cer)
        // Sets the filter to the current year before any YearRespEvent arrives.
        year = DateUtil.getCurrentYear().toString()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the request code used by both requestPermissions calls in checkAndDownload.
        // Only one permission is requested, so the loop runs once.
        when (requestCode) {
            1 -> {
                for (index in permissions.indices) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        activity?.let { downloadCurrentImg(it) }
                    }else{
                        ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed))
                    }
                }
            }
        }
    }

    private fun checkAndDownload(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // After an earlier denial a toast is shown and the request is made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ToastUtils.showLong(getString(R.string.toast_deny_permission_save_failed))
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else {
            // Permission is already held, so the image is saved at once without a dialog.
            downloadCurrentImg(activity)
        }

    }


    /**
     * Holds the URL from the last download click until the download runs, which may be after the
     * permission dialog returns.
     */
    private var imageUrl: String? = null

    private fun downloadCurrentImg(activity: Activity) {
        // A null or empty URL stops here with a toast, so no download is attempted.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showLong("证书地址不能为空")
            return
        }
        DownloadPictureUtil.downloadPicture(activity, 0, imageUrl)
    }

    /**
     * The presenters are released before the bus is cleared and this subscriber removed.
     * removeAllStickyEvents drops sticky events of every type on the default bus, not only the
     * ones this fragment used.
     */
    override fun onDestroy() {
        if(mPresenter!=null){
            (mPresenter as Presenter<*>).onDestory()
        }
        if(myCerStatiView!=null){
            (myCerStatiView as Presenter<*>).onDestory()
        }
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }



    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCerUpdate(event: YearRespEvent) {
        // Events with any other code are ignored. The year is set before the reload so the next
        // doNetWork sends it.
        if (event.code.equals("MY_CER_UPDATE")) {
            year = event.year
            init_adapter(mAdapter1)
            retryDataAdd()
        }
    }

}
