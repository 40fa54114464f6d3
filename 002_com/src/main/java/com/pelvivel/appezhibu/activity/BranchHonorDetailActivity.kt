/*
 * Displays one honor entry that arrives as a serializable ResultBean under the "data" extra. It
 * binds its views by id first and then fills them from the bean's fields, so the lookups must
 * happen before any assignment. The cover image comes only from the first attachment, if there is
 * one.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R

class BranchHonorDetailActivity : SlbBase(){
    private lateinit var iv_cover: ImageView
    private lateinit var tv_content: TextView
    private lateinit var tv_level: TextView
    private lateinit var tv_company: TextView
    private lateinit var tv_time: TextView
    private lateinit var tv_other: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_honor_detail
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // If the extra is missing, this non-null cast throws before any view is bound.
        val data = intent.getSerializableExtra("data") as FEzbRankBean.ResultBean
        iv_cover = findViewById(R.id.iv_cover)
        tv_content = findViewById(R.id.tv_content)
        tv_level = findViewById(R.id.tv_level)
        tv_company = findViewById(R.id.tv_company)
        tv_time = findViewById(R.id.tv_time)
        tv_other = findViewById(R.id.tv_other)

        val attachmentParams = data.attachmentParams
        // Only attachment index 0 is loaded. A null or empty list leaves iv_cover as the layout
        // defines it.
        if (attachmentParams != null && attachmentParams.size > 0) {
            val url = data.attachmentParams[0].attachmentAddr
            GlideUtils.loadLargeImage(this, url, iv_cover)
        }
        tv_content.text = data.title
        tv_level.text = data.typeName
        tv_company.text = data.awardOrg
        tv_time.text = data.awardTime
        // Null or empty content shows "-" instead of a blank. The other fields are assigned as
        // they are, nulls included.
        tv_other.text = if (data.content.isNullOrEmpty()) "-" else data.content
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
