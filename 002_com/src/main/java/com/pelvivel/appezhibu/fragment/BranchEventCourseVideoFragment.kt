/*
 * Shows a branch event's audio-visual attachments and its other uploaded files in two lists, each
 * replaced by a "no materials" label when its data is null or empty. setup binds the four views
 * from the root view, and setData must run after it, because the fields are lateinit. Tapping an
 * attachment opens a full-screen image preview of every attachment that has an address. Tapping an
 * uploaded file sends a VIEW intent for its address through a chooser, or shows a toast when no
 * app can handle it.
 */
package com.pelvivel.appezhibu.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnBigImageClickListener
import cc.shinichi.library.view.listener.OnBigImageLongClickListener

import com.pelvivel.appezhibu.adapter.CourseVideoAdapter
import com.pelvivel.appezhibu.adapter.OtherFileAdapter
import com.pelvivel.biz2.bean.ezb.AttachmentData
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.biz2.bean.ezb.UploadFile
import com.pelvivel.ezhibu.R

/**
 * @ClassName BranchEventCourseVideoFragment
 * @Description 分会活动音像资料
 */
class BranchEventCourseVideoFragment : BranchEventDetailFragment() {

    /**
     * Assigned in setup; reading any of these four views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvNoAudioVisualMaterials: TextView
    private lateinit var tvNoOtherMaterials: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var rvOtherFile: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_course_video
    }

    /**
     * Fills both sections from one event detail. Each section only toggles visibility and, when it
     * has data, sets a fresh adapter over the list it was given.
     */
    override fun setData(bean: EzbBranchEventDetail) {
        // 音像资料
        val attachmentList = bean.attachmentList
        // A null list and an empty list both show the "no materials" label and hide the list.
        if (attachmentList.isNullOrEmpty()) {
            //无资料
            tvNoAudioVisualMaterials.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            // 有资料
            tvNoAudioVisualMaterials.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // The adapter and the click listener share the same attachmentList, so a row position
            // indexes straight into it.
            val videoAdapter = CourseVideoAdapter(attachmentList)
            recyclerView.adapter = videoAdapter
            // Position is the tapped row's index in attachmentList; the preview starts at its
            // image.
            videoAdapter.setOnItemClickListener { adapter, view, position ->
                set_img(attachmentList, position)
            }
        }

        // 其他文件
        val uploadFile = bean.uploadFileList
        if (uploadFile.isNullOrEmpty()) {
            // 无资料
            tvNoOtherMaterials.visibility = View.VISIBLE
            rvOtherFile.visibility = View.GONE
        } else {
            // 有资料
            tvNoOtherMaterials.visibility = View.GONE
            rvOtherFile.visibility = View.VISIBLE
            val otherFileAdapter = OtherFileAdapter(uploadFile)
            // The listener is attached before the adapter is assigned to rvOtherFile; both steps
            // finish before any tap can reach it.
            otherFileAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position)
                // Only UploadFile rows react to a tap; any other item type is ignored.
                if (item is UploadFile) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    // A null address is parsed from an empty string rather than skipped.
                    val content_url = Uri.parse(item.attachmentAddr ?: "") //url为你要链接的地址
                    intent.data = content_url
                    // resolveActivity returns null when no installed activity accepts the intent,
                    // which leads to the toast instead of the chooser.
                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        val component =
                            intent.resolveActivity(requireActivity().packageManager)
                        startActivity(Intent.createChooser(intent, "请选择浏览器"))
                    } else {
                        Toast.makeText(requireContext(), "请下载浏览器", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            rvOtherFile.adapter = otherFileAdapter

        }
    }

    /**
     * Calls the parent setup first, then binds the views that setData reads.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

        recyclerView = rootView.findViewById(R.id.rv)
        tvNoAudioVisualMaterials = rootView.findViewById(R.id.tv_no_audio_visual_materials)
        rvOtherFile = rootView.findViewById(R.id.rv_others)
        tvNoOtherMaterials = rootView.findViewById(R.id.tv_no_other_materials)

    }

    /**
     * Previews every attachment that has a non-null address, starting at the tapped one. Does
     * nothing if the fragment has no context, such as after it is detached.
     */
    private fun set_img(datas: List<AttachmentData>, position: Int) {
        // Attachments with a null address are left out, so imageList can be shorter than datas and
        // positions do not line up one-to-one.
        val imageList = java.util.ArrayList<String>()
        datas.forEach {
            it.attachmentAddr?.let { it1 -> imageList.add(it1) }
        }
        context?.apply {
            // The start index counts addressed items before the tap. With [A, B(null), C], tapping
            // C at position 2 gives take(2) = [A, B], a count of 1, and imageList [A, C][1] = C.
            // Tapping B at position 1 also gives 1, so the preview opens on C.
            ImagePreview.getInstance()
                .setContext(this)
                .setIndex(datas.take(position).count { it.attachmentAddr != null }) //当前预览图片的索引
                .setImageList(imageList) //所有要预览的图片
                //----------以下都是非必需参数-----------------
                .setFolderName("GeekApp") //指定下载到sd卡下的文件夹名，一般应用里填自己应用名
                .setZoomTransitionDuration(300) //设置启动动画执行时间
                .setShowErrorToast(true)  //设置加载失败的时候是否Toast提示
                .setEnableClickClose(true)  //单击关闭预览
                .setEnableDragClose(true)  //拖拽关闭预览
                .setEnableUpDragClose(true)  //上拉关闭预览
                .setCloseIconResId(R.drawable.ic_action_close)  //设置关闭预览按钮图片ID
                .setShowDownButton(false)  //设置是否显示下载按钮
                .setDownIconResId(R.drawable.icon_download_new)  //设置下载按钮图片ID
                .setShowIndicator(false)  //设置是否显示图片索引文字
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)  //设置索引容器背景,默认黑色圆角矩形
                .setErrorPlaceHolder(R.drawable.load_failed) //设置错误占位图
                .setBigImageClickListener(object : OnBigImageClickListener {
                    // Only logs; a tap on the image runs no other code here.
                    override fun onClick(
                        activity: Activity?,
                        view: View?,
                        position: Int
                    ) {
                        Log.d("TAG", "onClick: ")
                    }

                })
                .setBigImageLongClickListener(object : OnBigImageLongClickListener {
                    // Only logs, then returns false.
                    override fun onLongClick(
                        activity: Activity?,
                        view: View?,
                        position: Int
                    ): Boolean {
                        Log.d("TAG", "onLongClick: ")
                        return false
                    }

                })
                .start()
        }


    }
}
