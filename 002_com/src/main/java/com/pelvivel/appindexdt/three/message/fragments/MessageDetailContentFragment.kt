/*
 * Shows the details of one message. On setup it first binds the views and then asks a presenter
 * for the message named by the "msgId" argument, with a progress dialog open until the presenter
 * calls back with success, no data or failure. Success fills the title, send time and rich-text
 * content, keeps appLinkUrl in ndbgurl, and shows tvCkwj only for the "dt_ndbg" custom code.
 * Tapping tvCkwj starts an activity by action name with ndbgurl plus query parameters, but only
 * when a token was stored. initView must run before doNetWork because the callbacks write to the
 * lateinit views.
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

class MessageDetailContentFragment : SlbBaseDataBindingFragment<FragmentMessageDetailContentBinding>(),
    MessageSingleTypeDetailView {
    private var msgId = ""
    private lateinit var tvTitle:TextView
    private lateinit var tvTime: TextView
    private lateinit var tvCkwj:TextView
    private lateinit var contents : RichTextView
    private var token = ""
    private var ndbgurl = ""
    /**
     * Created once in doNetWork and released in onDestroy.
     */
    private var mPresenter: MessageSingleTypeDetailPresenter? =null

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_detail_content
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        doNetWork()
    }

    /**
     * 网络请求
     */
    private fun doNetWork() {
        // The null check keeps one presenter even if setup runs again.
        if (mPresenter == null) {
            mPresenter = MessageSingleTypeDetailPresenter()
            mPresenter?.onCreate(this)
        }

        // With no arguments bundle, no request is sent and no dialog is shown. A bundle without
        // the key still sends a request with an empty msgId.
        arguments?.let {
            msgId = it.getString("msgId","")
            MProgressDialog.showProgress(context,"数据加载中...")
            // The second parameter joins two values with ";", so idCardHash "h1" and uUid "u1"
            // give "h1;u1".
            mPresenter?.getMessageDetail(msgId, AppModel.idCardHash+";"+AppModel.uUid)
        }

    }

    private fun initView() {
        tvTitle = mDataBinding.tvTitle
        tvTime = mDataBinding.tvTime
        tvCkwj = mDataBinding.tvCkwj
        contents = mDataBinding.contents
        // Without this, links inside the rich text would not respond to taps.
        contents.movementMethod =  LinkMovementMethod.getInstance()
        // The token is read only once here, so a token saved later is not seen until the view is
        // set up again.
        token = SPUtils.getInstance().getString("token")
        tvCkwj.setOnClickListener {
            if (token != ""){
                val intent= Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct2")
                intent.putExtra("url", "$ndbgurl?token=$token&idCardHash=${AppModel.idCardHash}&phoneType=android")
                startActivity(intent)
            }
        }

    }

    override fun onMessageSuccess(bean: MessageSingleTypeDetailBean?) {
        MProgressDialog.dismissProgress()
        // A null bean only closes the dialog and leaves the views as they were.
        if (bean != null) {
            tvTitle.text = bean.title
            tvTime.text= "发送时间：${bean.sendTime}"
            contents.setRichTextWithBar(bean.content ?: "")
            ndbgurl = bean.appLinkUrl
            // Null, empty, or any code other than exactly "dt_ndbg" hides the button.
            if (bean.customCode == null || bean.customCode == ""){
                tvCkwj.visibility = View.GONE
            }else {
                if (bean.customCode.equals("dt_ndbg")){
                    tvCkwj.visibility = View.VISIBLE
                }else {
                    tvCkwj.visibility = View.GONE
                }
            }

        }
    }

    /**
     * The no-data and failure callbacks act the same way: they show the message and close the
     * dialog.
     */
    override fun onMessageNoData(msg: String?) {
        ToastUtils.showLong(msg)
        MProgressDialog.dismissProgress()
    }

    override fun onMessageFail(msg: String?) {
        ToastUtils.showLong(msg)
        MProgressDialog.dismissProgress()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onCreate(this) call in doNetWork.
        mPresenter?.onDestory()
    }
}
