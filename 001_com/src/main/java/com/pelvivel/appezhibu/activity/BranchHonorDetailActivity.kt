/*
 * Shows one honor record passed in the intent under "data". It loads the first attachment as the
 * cover image and fills five text views from the record's fields, showing "-" when the content is
 * null or empty.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R

class BranchHonorDetailActivity: SlbBase() {

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_honor_detail
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private lateinit var tv_content:TextView
    private lateinit var tv_level:TextView
    private lateinit var tv_company:TextView
    private lateinit var tv_time:TextView
    private lateinit var tv_other:TextView
    private lateinit var iv_cover: ImageView

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)


        // The activity expects a FEzbRankBean.ResultBean under "data", as BranchHonorActivity
        // sends it; the cast gives a non-null type.
        val bean: FEzbRankBean.ResultBean =  intent.getSerializableExtra("data") as FEzbRankBean.ResultBean

        iv_cover = findViewById(R.id.iv_cover)
        tv_content = findViewById(R.id.tv_content)
        tv_level = findViewById(R.id.tv_level)
        tv_company = findViewById(R.id.tv_company)
        tv_time = findViewById(R.id.tv_time)
        tv_other = findViewById(R.id.tv_other)

        // Only the first attachment is used; with no attachments, the cover keeps whatever the
        // layout sets.
        if (bean.attachmentParams != null && bean.attachmentParams.size > 0) {
            GlideUtils.loadLargeImage(this@BranchHonorDetailActivity, bean.attachmentParams[0].attachmentAddr, iv_cover)
        }
        tv_content.text = bean.title
        tv_level.text = bean.typeName
        tv_company.text = bean.awardOrg
        tv_time.text = bean.awardTime
        // For example, a content of null or "" shows "-", while "abc" shows as it is.
        tv_other.text = if (bean.content == null || bean.content.isEmpty()) "-" else bean.content

    }

}
