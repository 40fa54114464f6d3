/*
 * Detail tab that shows a branch event's attachments. setup finds the list and the placeholder
 * text. setData shows the attachments through a CourseVideoAdapter, or shows only the placeholder
 * when there are none.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appezhibu.adapter.CourseVideoAdapter
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R
import android.widget.TextView

class BranchEventOtherFileFragment : BranchEventDetailFragment() {
    private lateinit var tvNoAudioVisualMaterials: TextView
    private lateinit var recyclerView: RecyclerView

    /**
     * Uses the lateinit views, so it must run after setup, or an
     * UninitializedPropertyAccessException is thrown. A null and an empty attachment list both
     * show the placeholder. Each call creates a new adapter.
     */
    override fun setData(bean: EzbBranchEventDetail) {
        val attachmentList = bean.attachmentList
        if (!attachmentList.isNullOrEmpty()) {
            tvNoAudioVisualMaterials.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            attachmentList?.let {
                val courseVideoAdapter = CourseVideoAdapter(it)
                recyclerView.adapter = courseVideoAdapter
            }
        } else {
            tvNoAudioVisualMaterials.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        recyclerView = rootView.findViewById(R.id.rv)
        tvNoAudioVisualMaterials = rootView.findViewById(R.id.tv_no_audio_visual_materials)
    }

    override fun getLayoutId() = R.layout.fragment_branch_event_other_file
}
