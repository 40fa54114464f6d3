/*
 * Shows the device's current address and the name of a file the user picks. In setup, the
 * presenter is created and bound before initData and setClick run, and onDestroy releases it.
 * Location starts only inside the permission-request callback: the AMap helper is built there, its
 * listener is set, and then it is started. Each result writes the address to tvAddress or shows a
 * toast. Tapping llSigin opens a file selector; the selected entries get their missing sizes
 * filled in, and the first entry's name goes to tvPic.
 */
package com.pelvivel.appindexdt.qiandao

import android.os.Bundle
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.util.AmapLocationUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivitySiginBinding
import com.pelvivel.biz2.bean.FcomBean
import com.pelvivel.biz2.presenter.Ffile1Presenter
import com.pelvivel.biz2.view.Ffile1View
import utils.FileUtils
import permission.PermissionRequest
import app.quavaria.QuavaRiaManager
import selector.FileSelector
import config.FileTypes
import config.Schedulers
import entity.LocalFileBean
import entity.Size
import callback.SelectCallback

class SinginActivity : SlbBaseDataBinding<ActivitySiginBinding>(), Ffile1View {

    private lateinit var ffile1Presenter: Ffile1Presenter


    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        // The presenter is bound to this activity as its Ffile1View before anything else, because
        // onDestroy calls onDestory on it without a check.
        ffile1Presenter = Ffile1Presenter()
        ffile1Presenter.onCreate(this)
        initData()
        setClick()
    }

    private fun initData() {
        PermissionRequest.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request { permissions, allGranted ->
                locationUtil = AmapLocationUtil(this, false)
                locationUtil.initLocation()
                // The listener is registered before startLocation, so the first location result
                // already has a receiver.
                locationUtil.setOnCallBackListener(object :
                    AmapLocationUtil.onCallBackListener {

                    override fun onCallBack(
                        latitude: Double,
                        longitude: Double,
                        aMapLocation: AMapLocation?,
                        location_success: Boolean,
                        address: String?, //位置字符串
                    ) {
                        // On success the address string replaces tvAddress's text; on failure only
                        // a long toast is shown, and tvAddress keeps its previous text.
                        if (location_success) { //定位成功

                            mDataBinding.tvAddress.text = address
                        } else {
                            ToastUtils.showLong("定位失败")
                        }
                    }

                })
                locationUtil.startLocation()

            }


    }



    override fun onDestroy() {
        super.onDestroy()
        ffile1Presenter.onDestory()
        // The isInitialized check covers an activity destroyed before the permission callback ran;
        // reading locationUtil then would throw UninitializedPropertyAccessException.
        if (::locationUtil.isInitialized) locationUtil.destroyLocation()
    }


    private lateinit var locationUtil: AmapLocationUtil

    override fun getLayoutId(): Int {
        return R.layout.activity_sigin
    }

    private fun setClick() {


        mDataBinding.llSigin.setOnClickListener {
            // The selector is given the io scheduler, and results arrive through onResult as a
            // list of LocalFileBean.
            FileSelector.with(this)
                .setScheduler(Schedulers.io())
                .start(object :
                    SelectCallback<LocalFileBean> {
                    override fun onResult(data: ArrayList<LocalFileBean>) {
                        // Each bean is changed in place, so later reads of data see the measured
                        // width and height.
                        for (`fileBean` in data) {
                            // Only entries reported with a zero width or height are measured
                            // again. Images are measured from their path, videos with the
                            // QuavaRiaManager context, and other types keep their zero size.
                            if (`fileBean`.width == 0
                                || `fileBean`.height == 0
                            ) {
                                if (FileTypes.isImage(`fileBean`.mimeType)) {
                                    val imageSize: Size =
                                        FileUtils.imageSize(`fileBean`.path)
                                    `fileBean`.width =
                                        imageSize.width
                                    `fileBean`.height =
                                        imageSize.height
                                } else if (FileTypes.isVideo(`fileBean`.mimeType)) {
                                    val videoSize: Size =
                                        FileUtils.imageSizeWithContext(
                                            QuavaRiaManager
                                                .getInstance()
                                                .context, `fileBean`.path
                                        )
                                    `fileBean`.width =
                                        videoSize.width
                                    `fileBean`.height =
                                        videoSize.height
                                }
                            }
                        }
                        // Only the first selected entry is used here; its displayName becomes
                        // tvPic's text.
                        val displayName = data[0].displayName//文件名

                        val modifiedTime = System.currentTimeMillis()

                        mDataBinding.tvPic.text = displayName


                    }

                    override fun onCancel() {}
                })
        }
    }


    /**
     * All three presenter callbacks have empty bodies, so any result the presenter delivers
     * changes nothing on screen.
     */
    override fun Onfile1Success(bean: FcomBean?) {
    }

    override fun Onfile1Nodata(meg: String?) {
    }

    override fun Onfile1Fail(meg: String?) {
    }


}
