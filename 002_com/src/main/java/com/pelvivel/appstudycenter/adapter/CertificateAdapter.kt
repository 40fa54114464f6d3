/*
 * Binds certificate rows in a list and handles two taps per row. A row with an empty certUrl shows
 * the rl_no block; any other row shows ll_yes and loads the image into iv_honor. Tapping
 * tv_creat_cer opens a detail screen when IdentityUtils.IsCadre() is true and shows a toast
 * otherwise. Tapping tv_honor passes the row's certUrl to the callback given to the constructor.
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

class CertificateAdapter(onClickDownloadInterface: OnClickDownloadInterface) :
    BaseQuickAdapter<LorlevexMyCerBean.LorlevexHonorBean, BaseViewHolder>(R.layout.item_my_newcer) {

    private var onClickDownloadInterface: OnClickDownloadInterface? = onClickDownloadInterface

    fun interface OnClickDownloadInterface {
        fun onDownload(url: String?)
    }

    override fun convert(helper: BaseViewHolder, data: LorlevexMyCerBean.LorlevexHonorBean) {
        val iv_honor: RoundedImageView = helper.itemView.findViewById(R.id.iv_honor)
        val tv_creat_cer: TextView = helper.itemView.findViewById(R.id.tv_creat_cer)
        val tv_honor: TextView = helper.itemView.findViewById(R.id.tv_honor)

        val ll_yes: LinearLayout = helper.itemView.findViewById(R.id.ll_yes)
        val rl_no: RelativeLayout = helper.itemView.findViewById(R.id.rl_no)

        // Both blocks are set in each branch because row views are reused and would otherwise keep
        // the previous row's visibility.
        if (TextUtils.isEmpty(data.certUrl)) {
            ll_yes.visibility = View.GONE
            rl_no.visibility = View.VISIBLE
        } else {
            ll_yes.visibility = View.VISIBLE
            rl_no.visibility = View.GONE
            GlideUtils.loadLarge(helper.itemView.context, data.certUrl, iv_honor)
        }

        tv_creat_cer.setOnClickListener(View.OnClickListener {
            if (IdentityUtils.IsCadre()) {
                var title = ""
                // The title depends on certificateType; for example, a tbtpName of "A" with
                // NC_CERT gives "A结业证书", and any other type sends an empty title.
                if ("NC_PERFECT" == data.certificateType) {
                    title = data.tbtpName + "优秀学员证书"
                } else if ("NC_CERT" == data.certificateType) {
                    title = data.tbtpName + "结业证书"
                }
                // The target screen is reached by an action string built from the running app's
                // package name, not by a class reference.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexHonorInfoActivity")
                intent.putExtra("pic", data.certUrl)
                intent.putExtra("title", title)
                intent.putExtra("tbtpId", data.completionId)
                intent.putExtra("id", data.id)
                intent.putExtra("toolbarTitle", "我的证书")
                helper.itemView.context.startActivity(intent)
            } else {
                ToastUtils.showLong(R.string.party_member_msg)
            }
        })
        tv_honor.setOnClickListener{
            onClickDownloadInterface?.onDownload(data.certUrl)
        }
    }
}
