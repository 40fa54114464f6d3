/*
 * Shows one FEzbInfoBean.AttachmentParamsBean that arrives as the serializable "data" extra. The
 * attachment address is loaded as the large cover image, and the extension and creation time are
 * shown as text. setup looks up the views before calling refreshData, because the lateinit fields
 * throw if they are read before being assigned.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R

class BranchDemeanourActivity: SlbBase() {
    private lateinit var iv_cover: ImageView
    private lateinit var tv_content: TextView
    private lateinit var tv_time: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_branch_demeanour
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // The cast is to a non-null type, so a missing or differently typed extra throws here.
        val data = intent.getSerializableExtra("data") as FEzbInfoBean.AttachmentParamsBean

        iv_cover = findViewById(R.id.iv_cover)
        tv_content = findViewById(R.id.tv_content)
        tv_time = findViewById(R.id.tv_time)
        refreshData(data)
    }

    private fun refreshData(data: FEzbInfoBean.AttachmentParamsBean) {
        GlideUtils.loadLargeImage(
            this@BranchDemeanourActivity,
            data.attachmentAddr,
            iv_cover,
        )
        // The extension field is used as the body text.
        tv_content.text=data.extension
        tv_time.text = data.createDatetime
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
