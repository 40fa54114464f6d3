/*
 * Fills the content tab of a branch event detail, either as a list of image or video items or as
 * rich text, chosen by the detail's isImgContent flag.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView
import com.pelvivel.appezhibu.adapter.CourseVideoAdapter
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R

class BranchEventCourseContentFragment : BranchEventDetailFragment() {
    override val layoutId: Int
        get() =R.layout.fragment_branch_event_course_content
    private lateinit var tvMainContent: RichTextView
    private lateinit var rv: RecyclerView
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        tvMainContent =rootView.findViewById(R.id.tv_main_content);
        rv = rootView.findViewById(R.id.rv)
    }

    override fun setData(bean: EzbBranchEventDetail) {
        // A null flag counts as false, so the rich text branch is taken.
        val hasImg = bean.isImgContent == true
        if (hasImg) {
            tvMainContent.visibility = View.GONE
            rv.visibility = View.VISIBLE
            // Every setData call builds a new adapter, and a null imgContentList gives an empty
            // list.
            rv.adapter = CourseVideoAdapter(bean.imgContentList ?: arrayListOf())
        } else {
            tvMainContent.visibility = View.VISIBLE
            rv.visibility = View.GONE
            (bean.meetingContent.takeIf { !it.isNullOrEmpty() } ?: "暂无内容").let {
                tvMainContent.setRichTextWithBar(it)
            }
        }
    }
}
