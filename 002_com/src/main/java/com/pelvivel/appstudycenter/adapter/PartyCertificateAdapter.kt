/*
 * Binds certificate rows. A row with a certUrl shows its image block, and a row without one shows
 * the rl_no block. tv_creat_cer opens a certificate-creation screen through an implicit action
 * built from the app package name, but only for users that IdentityUtils reports as party members;
 * other users get a toast. tv_honor passes certUrl to the OnClickDownloadInterface supplied in the
 * constructor.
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
import com.pelvivel.biz2.bean.studycenter.LorlevexMyCerPartyBean
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView

class PartyCertificateAdapter(private var onClickDownloadInterface: OnClickDownloadInterface): BaseQuickAdapter<LorlevexMyCerPartyBean.LorlevexHonorBean, BaseViewHolder>(R.layout.item_my_newcer) {
    override fun convert(helper: BaseViewHolder?, data: LorlevexMyCerPartyBean.LorlevexHonorBean?) {
        val iv_honor = helper?.itemView!!.findViewById<RoundedImageView>(R.id.iv_honor)
        val tv_creat_cer = helper?.itemView!!.findViewById<TextView>(R.id.tv_creat_cer)
        val tv_honor = helper?.itemView!!.findViewById<TextView>(R.id.tv_honor)
        val ll_yes = helper?.itemView!!.findViewById<LinearLayout>(R.id.ll_yes)
        val rl_no = helper?.itemView!!.findViewById<RelativeLayout>(R.id.rl_no)
        // data!! throws on a null bean. A null or empty certUrl counts as having no certificate.
        if (TextUtils.isEmpty( data!!.certUrl)){
            ll_yes.visibility= View.GONE
            rl_no.visibility= View.VISIBLE
        }else{
            ll_yes.visibility= View.VISIBLE
            rl_no.visibility= View.GONE
            // The image is loaded only when a URL exists.
            GlideUtils.loadLarge(helper.itemView.context, data.certUrl, iv_honor!!)
        }
        // The listener is set again on every bind, so it always captures this row's bean.
        tv_creat_cer!!.setOnClickListener {
            if (IdentityUtils.IsPartyMember()) {
                 // The title is built from the type. With className X, "NC_PERFECT" gives
                 // "X优秀学员证书", "NC_CERT" gives "X结业证书", and any other type leaves "".
                 var title=""
                 if ("NC_PERFECT"==data.certificateType){
                     title=data.className+"优秀学员证书"
                 }else if ("NC_CERT"==data.certificateType){
                     title=data.className+"结业证书"
                 }

                // The action is the package name followed by a fixed suffix. An activity with a
                // matching intent filter must exist, or startActivity throws
                // ActivityNotFoundException.
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.MyCreatCerPartyAct")
                intent.putExtra("pic", data.certUrl)
                intent.putExtra("title", title)
                intent.putExtra("classId", data.completionId)
                intent.putExtra("id", data.id)
                helper.itemView.context.startActivity(intent)
            } else {
                ToastUtils.showLong(R.string.party_msg)
            }
        }
        tv_honor!!.setOnClickListener {
            // certUrl is passed as it is, even when it is null or empty.
            onClickDownloadInterface.onDownload(data.certUrl)
        }

    }
    interface OnClickDownloadInterface {
        fun onDownload(url: String?)
    }
}
