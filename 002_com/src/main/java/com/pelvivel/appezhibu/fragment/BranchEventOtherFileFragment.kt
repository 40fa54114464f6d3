/*
 * Shows a branch event's attachments in a list, or a no-materials text when it has none. setup
 * binds both views, and setData needs them bound first; each setData call picks which view is
 * visible and gives the list a new CourseVideoAdapter.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appezhibu.adapter.CourseVideoAdapter
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R

/*
 **Describe: 其他材料
 */
class BranchEventOtherFileFragment : BranchEventDetailFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvNoAudioVisualMaterials: TextView

    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_other_file
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        recyclerView = rootView.findViewById(R.id.rv)
        tvNoAudioVisualMaterials = rootView.findViewById(R.id.tv_no_audio_visual_materials)
    }

    override fun setData(bean: EzbBranchEventDetail) {
        // A null list and an empty list both fall through to the run branch below, so either one
        // hides the list and shows the text.
        bean.attachmentList?.takeIf {
            it.isNotEmpty()
        }?.let {
            tvNoAudioVisualMaterials.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter = CourseVideoAdapter(it)
        } ?: run {
            tvNoAudioVisualMaterials.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }
}
