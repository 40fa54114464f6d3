/*
 * Shows each certificate entry as an item_my_newcer row. When certUrl is non-empty, the row shows
 * the certificate image; otherwise it shows the no-certificate layout. A tap on the create text
 * opens a certificate-creation screen through an implicit intent, but only if
 * IdentityUtils.IsPartyMember() is true; other users get a toast. A tap on the download text hands
 * certUrl to the OnClickDownloadInterface given to the constructor. Both listeners are set again
 * on each bind, so each one captures the bean of its current row.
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

class PartyCertificateAdapter(onClickDownloadInterface:OnClickDownloadInterface) : BaseQuickAdapter<LorlevexMyCerPartyBean.LorlevexHonorBean, BaseViewHolder>(R.layout.item_my_newcer) {

    /**
     * Assigned only in init from a non-null constructor argument, so the safe call in the download
     * listener always reaches the callback.
     */
    private var onClickDownloadInterface: OnClickDownloadInterface? =null

    init {
        this.onClickDownloadInterface = onClickDownloadInterface
    }
    override fun convert(helper: BaseViewHolder?, bean:LorlevexMyCerPartyBean.LorlevexHonorBean?){
        val ivHonor = helper?.itemView!!.findViewById<RoundedImageView>(R.id.iv_honor)//荣誉证书
        val tvCreatCer = helper?.itemView!!.findViewById<TextView>(R.id.tv_creat_cer)//生成证书
        val tvHonor = helper?.itemView!!.findViewById<TextView>(R.id.tv_honor)//下载
        val llYes = helper?.itemView!!.findViewById<LinearLayout>(R.id.ll_yes)//已生成证书
        val rlNo = helper?.itemView!!.findViewById<RelativeLayout>(R.id.rl_no)//无证
        // Throws for a null bean; after this line bean is smart-cast to non-null, including inside
        // the click lambdas.
        bean!!
        if (!TextUtils.isEmpty(bean.certUrl)){
            llYes.visibility = View.VISIBLE
            rlNo.visibility = View.GONE
                GlideUtils.loadLarge(helper!!.itemView.context,bean.certUrl,ivHonor)
        }else{
            llYes.visibility = View.GONE
            rlNo.visibility = View.VISIBLE
        }
        tvCreatCer.setOnClickListener{
            if (IdentityUtils.IsPartyMember()){//党员用户可生成证书 非党员用户提醒
                // Stays empty when certificateType is neither "NC_PERFECT" nor "NC_CERT".
                var title = ""
                if ("NC_PERFECT" == bean.certificateType) {
                    title = bean.className + "优秀学员证书"
                }else if ("NC_CERT" == bean.certificateType) {
                    title = bean.className + "结业证书"
                }
                // The action is the app package name plus a fixed suffix. The target activity must
                // declare that action, or startActivity throws ActivityNotFoundException.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCreatCerPartyAct")
                // pic may be null or empty, because this listener is attached whether or not a
                // certificate exists yet.
                intent.putExtra("pic", bean.certUrl)
                intent.putExtra("title", title)
                // The "classId" extra carries completionId, not the entry's id, which goes under
                // "id".
                intent.putExtra("classId", bean.completionId)
                intent.putExtra("id", bean.id)
                helper!!.itemView.context.startActivity(intent)
            }else{
                ToastUtils.showLong(R.string.party_msg)
            }
        }
        tvHonor.setOnClickListener {
            // certUrl is passed unchecked, so the receiver gets null or empty when no certificate
            // exists.
            onClickDownloadInterface?.onDownload(bean.certUrl)
        }
    }

    public interface OnClickDownloadInterface{
        fun onDownload(certUrl:String?)
    }

}
