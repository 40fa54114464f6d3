/*
 * Shows a branch event's course materials in two lists: audio-visual attachments and other
 * uploaded files. setup binds both RecyclerViews and their empty-state TextViews. setData then
 * shows each list or its placeholder, depending on whether the source list is null or empty.
 * Tapping an attachment opens a full-screen image preview through set_img, while tapping an
 * uploaded file sends its address to an ACTION_VIEW intent through a system chooser.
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
import com.pelvivel.appezhibu.adapter.CourseVideoAdapter
import com.pelvivel.appezhibu.adapter.OtherFileAdapter
import com.pelvivel.biz2.bean.ezb.AttachmentData
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.biz2.bean.ezb.UploadFile
import com.pelvivel.ezhibu.R
import cc.shinichi.library.view.listener.OnBigImageClickListener
import cc.shinichi.library.view.listener.OnBigImageLongClickListener

/**
 * Description: 支部通知  课程视频文件
 */
class BranchEventCourseVideoFragment : BranchEventDetailFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvNoAudioVisualMaterials: TextView
    private lateinit var rvOtherFile: RecyclerView
    private lateinit var tvNoOtherMaterials: TextView


    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_course_video
    }

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        recyclerView = rootView.findViewById(R.id.rv)
        tvNoAudioVisualMaterials = rootView.findViewById(R.id.tv_no_audio_visual_materials)
        rvOtherFile = rootView.findViewById(R.id.rv_others)
        tvNoOtherMaterials = rootView.findViewById(R.id.tv_no_other_materials)
    }

    /**
     * Each block toggles a list against its placeholder: a non-empty list makes its RecyclerView
     * visible and hides the text, while a null or empty list does the reverse.
     */
    override fun setData(bean: EzbBranchEventDetail) {
        bean.attachmentList?.takeIf { it.isNotEmpty() }?.also {
            tvNoAudioVisualMaterials.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            val adapter = CourseVideoAdapter(it)
            recyclerView.adapter = adapter
            adapter.run {
                // The click passes the whole attachment list and the tapped position; set_img
                // remaps the position so that attachments without an address are skipped.
                setOnItemClickListener { adapter1, view, position ->
                    set_img(it, position)
                }
            }
        } ?: run {
            tvNoAudioVisualMaterials.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }

        bean.uploadFileList?.takeIf { it.isNotEmpty() }?.also {
            tvNoOtherMaterials.visibility = View.GONE
            rvOtherFile.visibility = View.VISIBLE

            val adapter = OtherFileAdapter(it)
            adapter.run {
                setOnItemClickListener { adapter, view, position ->
                    val item: Any? = adapter.getItem(position)
                    if (item is UploadFile) {
                        val intent = Intent();
                        intent.setAction(Intent.ACTION_VIEW)
                        // A null address becomes an empty string, which then goes through the same
                        // resolve check as any other address.
                        val uri = Uri.parse(item.attachmentAddr ?: "")
                        intent.setData(uri)
                        // The chooser is started only when some installed app resolves the intent;
                        // otherwise a short toast is shown instead.
                        if (intent.resolveActivity(requireActivity().packageManager) != null) {
                            intent.resolveActivity(requireActivity().packageManager)
                            //使用系统级弹窗，让用户选择程序处理。
                            startActivity(
                                Intent.createChooser(intent, "请选择浏览器")
                            );
                        } else {//如果手机没有可处理的程序就提示
                            Toast.makeText(requireContext(), "请下载浏览器", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
            rvOtherFile.adapter = adapter
        } ?: run {
            tvNoOtherMaterials.visibility = View.VISIBLE
            rvOtherFile.visibility = View.GONE
        }
    }


    /**
     * 查看大图
     */
    private fun set_img(list: List<AttachmentData>, position: Int) {

        // Attachments whose address is null are dropped, so imicon can be shorter than list.
        val imicon = list.mapNotNull { it.attachmentAddr }
        // imIndex counts the non-null addresses before position, so it points into imicon. For
        // example, with addresses [a, null, c] and position 2, imicon is [a, c] and imIndex is 1,
        // which selects c.
        val imIndex = list.take(position).count { it.attachmentAddr != null }

        // context is null once the fragment is detached, and in that case no preview opens.
        context?.let {
            // The preview starts at imIndex, zooms over 300 ms, and closes on click or drag. It
            // hides the download button and the indicator, and its click and long-click listeners
            // only log.
            ImagePreview.getInstance().setContext(it).setIndex(imIndex)
                .setImageList(imicon)
                .setFolderName("GeekApp").setZoomTransitionDuration(300).setShowErrorToast(true).setEnableClickClose(true)
                .setEnableDragClose(true).setEnableUpDragClose(true)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(false).setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(false)
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg).setErrorPlaceHolder(R.drawable.load_failed)
                .setBigImageClickListener(object : OnBigImageClickListener {
                    override fun onClick(
                        activity: Activity?,
                        view: View?,
                        position: Int
                    ) {
                        Log.d("TAG", "onClick: ")
                    }
                })
                .setBigImageLongClickListener(object : OnBigImageLongClickListener {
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
