/*
 * Displays the body of a branch event in one of two forms, chosen by the bean's isImgContent flag:
 * a list of image content through CourseVideoAdapter, or rich text in a RichTextView. setup binds
 * both views, and setData shows one, hides the other and fills the shown one.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.lighthouse.common.widget.richtext.RichTextView
import com.pelvivel.appezhibu.adapter.CourseVideoAdapter
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R

class BranchEventCourseContentFragment : BranchEventDetailFragment() {

    private lateinit var tvMainContent: RichTextView
    private lateinit var rv: RecyclerView

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        tvMainContent = rootView.findViewById(R.id.tv_main_content)
        rv = rootView.findViewById(R.id.rv)
    }

    override fun setData(bean: EzbBranchEventDetail) {
        // A null flag counts as false, so rich text is the default path.
        val isImgContent = bean.isImgContent ?: false
        if (isImgContent) {
            tvMainContent.visibility = View.GONE
            rv.visibility = View.VISIBLE
            // A new adapter is built on every call. A null image list is replaced by an empty one,
            // so the adapter never receives null.
            val courseVideoAdapter = CourseVideoAdapter(bean.imgContentList ?: ArrayList())
            rv.adapter = courseVideoAdapter
        } else {
            tvMainContent.visibility = View.VISIBLE
            rv.visibility = View.GONE
            val meetingContent = bean.meetingContent
            // Both null and "" fall back to the fixed placeholder text, so the view is never left
            // blank.
            val content = if (meetingContent.isNullOrEmpty()) {
                "暂无内容"
            } else {
                meetingContent
            }
            tvMainContent.setRichTextWithBar(content)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_course_content
    }
}
