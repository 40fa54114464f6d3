/*
 * Shows the details of one message. setup first binds the views and reads the stored token.
 * doNetWork then asks MessageSingleTypeDetailPresenter for the message named by the "msgId"
 * argument while a loading dialog is shown. The presenter answers through onMessageSuccess,
 * onMessageFail or onMessageNoData, and each of these dismisses the dialog. On success the title,
 * send time and rich content are filled in and the link is kept, and tvCkwj can then open it in
 * the H5 web activity.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentMessageDetailContentBinding
import com.pelvivel.biz2.bean.message.MessageSingleTypeDetailBean
import com.pelvivel.biz2.presenter.message.MessageSingleTypeDetailPresenter
import com.pelvivel.biz2.view.message.MessageSingleTypeDetailView
import loading.LoadingDialogUtil

class MessageDetailContentFragment : SlbBaseDataBindingFragment<FragmentMessageDetailContentBinding>(),
    MessageSingleTypeDetailView {

    private var mPresenter: MessageSingleTypeDetailPresenter? = null
    private var msgId = ""
    /**
     * Holds appLinkUrl from the last successful response, and is "" until one arrives.
     */
    private var ndbgurl : String? = ""
    /**
     * Read once in initView, and the tvCkwj click handler only acts when this copy is not "".
     */
    private var token = ""
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvCkwj: TextView
    private lateinit var contents: RichTextView

    private fun doNetWork() {
        // The presenter is created and attached on the first call only, and onDestroy detaches it.
        if (mPresenter == null) {
            mPresenter = MessageSingleTypeDetailPresenter()
            mPresenter?.onCreate(this)
        }
        // With no arguments no request is made and no dialog is shown. The second key joins
        // idCardHash and uUid with ';', e.g. "h1;u1".
        arguments?.let {
            msgId = it.getString("msgId", "")
            LoadingDialogUtil.show(context, "数据加载中...")
            mPresenter?.getMessageDetail(msgId, "${AppModel.idCardHash};${AppModel.uUid}")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_message_detail_content

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // initView must run first, because the presenter callbacks write to the lateinit views it
        // assigns.
        initView()
        doNetWork()
    }

    private fun initView() {
        tvTitle = mDataBinding.tvTitle
        tvTime = mDataBinding.tvTime
        tvCkwj = mDataBinding.tvCkwj
        contents = mDataBinding.contents
        contents.movementMethod = LinkMovementMethod.getInstance()
        token = SPUtils.getInstance().getString("token")

        tvCkwj.setOnClickListener {
            if(token!=""){
                // The activity is started by an action string built from this app's package name.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2")
                intent.putExtra(
                    "url", ndbgurl + "?token=" + token + "&idCardHash=" + AppModel.idCardHash + "&phoneType=android"
                )
                startActivity(intent)
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun onMessageFail(msg: String?) {
        ToastUtils.showLong(msg)
        LoadingDialogUtil.dismiss()
    }

    override fun onMessageNoData(msg: String?) {
        ToastUtils.showLong(msg)
        LoadingDialogUtil.dismiss()
    }

    override fun onMessageSuccess(bean: MessageSingleTypeDetailBean?) {
        LoadingDialogUtil.dismiss()
        bean?.let {
            tvTitle.text = it.title
            tvTime.text = "发送时间：${it.sendTime}"
            contents.setRichTextWithBar(it.content ?: "")
            ndbgurl = it.appLinkUrl
            // A customCode containing "dt_ndbg", such as "x_dt_ndbg", shows tvCkwj, while a null,
            // empty or other code hides it.
            if (it.customCode != null && it.customCode != ""){
                val ndbg = it.customCode as String
                if (ndbg.contains("dt_ndbg")){
                    tvCkwj.visibility = View.VISIBLE
                }else{
                    tvCkwj.visibility = View.GONE
                }
            }else{
                tvCkwj.visibility = View.GONE
            }

        }
    }

}
