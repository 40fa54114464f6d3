/*
 * Binds each certificate record to a row of the item_my_newcer layout, showing the certificate
 * image when a URL exists and the rl_no block otherwise. Each row wires two taps. One opens a
 * detail screen through an action-based Intent, gated by IdentityUtils.IsCadre(). The other hands
 * the certificate URL to the OnClickDownloadInterface given at construction. convert runs for
 * every bound row, so each branch sets both visibilities to undo what a recycled view showed
 * before.
 */
package com.pelvivel.appstudycenter.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerBean
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView

/**
 * 我的证书
 */
class CertificateAdapter(onClickDownloadInterface: OnClickDownloadInterface) :
        BaseQuickAdapter<LorlevexMyCerBean.LorlevexHonorBean, BaseViewHolder>(R.layout.item_my_newcer) {

    private var onClickDownloadInterface: OnClickDownloadInterface? = null

    interface OnClickDownloadInterface {
        /**
         * Receives the row's certUrl unchanged, which may be null or empty because the download
         * tap is wired whatever the URL.
         */
        fun onDownload(certUrl: String?)
    }

    init {
        this.onClickDownloadInterface = onClickDownloadInterface
    }

    override fun convert(holder: BaseViewHolder?, bean: LorlevexMyCerBean.LorlevexHonorBean?) {
        val ivHonor = holder?.itemView!!.findViewById<RoundedImageView>(R.id.iv_honor)
        val tvCreatCer = holder?.itemView!!.findViewById<TextView>(R.id.tv_creat_cer)
        val tvHonor = holder?.itemView!!.findViewById<TextView>(R.id.tv_honor)
        val llYes = holder?.itemView!!.findViewById<LinearLayout>(R.id.ll_yes)
        val rlNo = holder?.itemView!!.findViewById<RelativeLayout>(R.id.rl_no)
        // A null or empty URL hides ll_yes and shows rl_no; only a non-empty URL loads the image
        // through Glide.
        if (TextUtils.isEmpty(bean!!.certUrl)) {
            llYes.visibility = View.GONE
            rlNo.visibility = View.VISIBLE
        } else {
            llYes.visibility = View.VISIBLE
            rlNo.visibility = View.GONE
            GlideUtils.loadLarge(holder.itemView.context, bean!!.certUrl, ivHonor)
        }
        // Listeners are reassigned on every bind so they capture this row's bean, not one from an
        // earlier position.
        tvCreatCer.setOnClickListener(View.OnClickListener {
            if (IdentityUtils.IsCadre()) {
                var title = ""
                // NC_PERFECT appends the excellent-student certificate wording to tbtpName and
                // NC_CERT the completion-certificate wording; any other type leaves the title
                // empty.
                if ("NC_PERFECT" == bean.certificateType) {
                    title = bean.tbtpName + "优秀学员证书"
                } else if ("NC_CERT" == bean.certificateType) {
                    title = bean.tbtpName + "结业证书"
                }
                // The screen is found by an action string built from the running package name, so
                // it opens only if an activity declares that action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexHonorInfoActivity")
                intent.putExtra("pic", bean.certUrl)
                intent.putExtra("title", title)
                // completionId travels under the tbtpId key, while the record's own id goes under
                // id.
                intent.putExtra("tbtpId", bean.completionId)
                intent.putExtra("id", bean.id)
                intent.putExtra("toolbarTitle", "我的证书")
                holder.itemView.context.startActivity(intent)
            } else {
                ToastUtils.showLong(R.string.party_member_msg)
            }
        })
        tvHonor.setOnClickListener(View.OnClickListener {
            onClickDownloadInterface?.onDownload(bean.certUrl)
        })
    }
}
