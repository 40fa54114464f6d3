/*
 * Detail screen for one branch image attachment. It takes an FEzbInfoBean.AttachmentParamsBean
 * from the intent extra "data" and shows its image, its extension text and its creation time.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R

class BranchDemeanourActivity : SlbBase() {

    private lateinit var iv_cover: ImageView
    private lateinit var tv_content: TextView
    private lateinit var tv_time: TextView

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Callers must put a serializable AttachmentParamsBean under "data". A missing extra or
        // one of another type makes this cast throw.
        var data = intent.getSerializableExtra("data") as FEzbInfoBean.AttachmentParamsBean

        iv_cover=findViewById(R.id.iv_cover)
        tv_content=findViewById(R.id.tv_content)
        tv_time=findViewById(R.id.tv_time)

        // attachmentAddr is loaded through GlideUtils' large-image path into the cover view.
        GlideUtils.loadLargeImage(this,data.attachmentAddr,iv_cover)
        tv_content.text=data.extension
        tv_time.text=data.createDatetime


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_demeanour
    }

    override fun onDestroy() {
        super.onDestroy()


    }
}
