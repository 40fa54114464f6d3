/*
 * Shows a title, a text and a drawable resource taken from the intent extras. Tapping the image
 * opens a bottom menu with one save entry. Saving needs two checks in a row: read storage (request
 * code 3), then write storage (request code 1). Only when both are already granted is the drawable
 * turned into a bitmap and stored under the iconname extra. Granting a permission from the system
 * prompt does not carry on with the save, so the user has to pick the menu entry again.
 */
package com.pelvivel.appindexdt.main.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.R

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appindexdt.databinding.ActivityWeixinSkipBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.BottomListPopupView

import cc.shinichi.library.tool.ui.ToastUtil as BranchSession

import com.lxj.xpopup.XPopup

import app.util.ImageSaver

class WeixinSkipActvity  : SlbBaseDataBinding<ActivityWeixinSkipBinding>() {
    override fun getLayoutId(): Int {
        return com.pelvivel.appindexdt.R.layout.activity_weixin_skip
    }
    /**
     * Passed as the file name to ImageSaver; it is null when the extra is missing.
     */
    private var iconname:String?=null
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        val json = intent.getStringExtra("title")
        var content= intent.getStringExtra("content")
        iconname = intent.getStringExtra("iconname")
        // This is a drawable resource id; default_small is used when the extra is absent.
        var pic=intent.getIntExtra("pic", com.pelvivel.appindexdt.R.drawable.default_small)
        mDataBinding.title.getTitleTextView().setText(json)
        mDataBinding.tvTitle.setText(content)
        mDataBinding.ivPic.setImageResource(pic)

        mDataBinding.ivPic.setOnClickListener {
            uploadPhoto()
        }
    }
    //相册保存对应图片
    private val PERMISSION_CAMERA_REQUEST_STORAGE = 0x03
    /**
     * Only assigned in uploadPhoto, so showsaveImg can only run after that call has shown the
     * popup.
     */
    private lateinit var popupView: BasePopupView
    //当前弹出的图片列表底部菜单
    private lateinit var bottomListPopupView: BottomListPopupView
    private fun uploadPhoto() {
        bottomListPopupView = BottomListPopupView(this, 0, 0)
        val menuItems = arrayOf(
                "保存图片"
        )
        // Empty title and no icons; the selection callback compares the selected text, not the
        // index.
        bottomListPopupView.setStringData("", menuItems, null)
        bottomListPopupView.setOnSelectListener { i, s ->
            if (TextUtils.equals("保存图片", s)) {
                if(checkCameraPermissions2()){
                    showsaveImg()
                }

            }
        }
        // With autoDismiss(false) the menu stays open after a choice and is closed only in
        // showsaveImg, so it remains visible while permission is missing.
        val builder = XPopup.Builder(this).autoDismiss(false)
        popupView = builder.asCustom(bottomListPopupView).show()
    }

    /**
     * 检测权限相关
     */
    private fun checkCameraPermissions2():Boolean {

        // The request is asynchronous, so when permission is not yet granted this returns false at
        // once and the save does not run in this tap.
        var ret = false
        val hasPermission = ContextCompat.checkSelfPermission(
                this@WeixinSkipActvity,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            ret = (true)
        } else {
            ActivityCompat.requestPermissions(
                    this@WeixinSkipActvity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ),
                PERMISSION_CAMERA_REQUEST_STORAGE
            )
        }
        return ret

    }


    /**
     * 保存图片
     */
    private fun showsaveImg() {
        popupView.dismiss()
        ImagePreview.getInstance().downloadClickListener
        checkAndDownload(this@WeixinSkipActvity)
    }
    private fun checkAndDownload(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // A true rationale means the user has already refused once, so a toast is shown
            // instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                BranchSession.Companion.getInstance()
                    .show(activity, getString(R.string.toast_deny_permission_save_failed))
            } else {
                // onRequestPermissionsResult does not handle request code 1, so this result leads
                // to no further action.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else {
            downloadCurrentImg()
        }
    }

    private fun downloadCurrentImg() {
        // Reads the pic extra again instead of keeping it from setup; the same default applies.
        val drawable = ContextCompat.getDrawable(this, intent.getIntExtra("pic", com.pelvivel.appindexdt.R.drawable.default_small))
        val bitmap = drawableToBitmap(drawable!!)

        ImageSaver.saveNamedBitmap(this@WeixinSkipActvity, bitmap!!, iconname)
        Toast.makeText(this@WeixinSkipActvity, "保存成功", Toast.LENGTH_LONG).show()
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is drawn onto a new bitmap at
     * its intrinsic size, so a 48×48 vector gives a 48×48 ARGB_8888 bitmap. A drawable with no
     * intrinsic size reports -1, and createBitmap rejects that.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawable's bounds start empty, so without this call draw would paint nothing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //有权限没有通过，需要申请
        if (requestCode == PERMISSION_CAMERA_REQUEST_STORAGE) {
            // It returns quietly on a grant, and shows the toast when the first result is denied
            // or when the results are empty because the request was cancelled.
            if (!(grantResults.size == 0 || PackageManager.PERMISSION_GRANTED != grantResults[0])) {
                return
            } else {
                ToastUtils.showLong("被永久拒绝授权，请在设置中开启存储权限。")
            }
        }
    }
}
