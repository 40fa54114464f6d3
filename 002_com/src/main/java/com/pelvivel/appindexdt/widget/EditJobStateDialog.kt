/*
 * Centered popup that lets the user rename a job-state entry to exactly three CJK-block
 * characters. JobStateDialog passes the entry in through setData before showing the popup.
 * onCreate wires the views once, and beforeShow refills the text on every show. OK writes the new
 * name and flags back into that shared entry and saves the text in MMKV under a key that ends with
 * the stored token. Cancel clears isEdit, so the caller can tell after dismissal which button was
 * used.
 */
package com.pelvivel.appindexdt.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.user.FUserStateBean
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.core.CenterPopupView
import java.lang.Character.UnicodeBlock

internal class EditJobStateDialog(context: Context) : CenterPopupView(context) {
    private var edtContent: EditText? = null
    private var btnCancel: Button? = null
    private var btnOk: Button? = null

    /**
     * This is the same instance JobStateDialog keeps, so changes made here are what its dismiss
     * callback reads.
     */
    private var dataCus: FUserStateBean.ResultBean? = null
    private var userHash: String =""

    override fun getImplLayoutId(): Int {
        return R.layout.index_view_edit_jobstate
    }

    override fun onCreate() {
        super.onCreate()
        findView()
        setOnclick()
    }

    private fun findView() {
        edtContent = findViewById(R.id.edt_content)
        edtContent!!.setText(dataCus?.name)
        btnCancel = findViewById(R.id.btn_cancel)
        btnOk = findViewById(R.id.btn_ok)
        // Rejects any input containing non-Chinese characters
        var inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (!isChinese(source[i])) {
                    // Returning an empty string drops the whole inserted chunk, so a paste that
                    // contains one Latin letter inserts nothing. Returning null keeps the input as
                    // typed.
                    return@InputFilter ""
                }
            }
            null
        }
        // LengthFilter(3) caps the text at three characters, so the OK check only has to reject
        // shorter text.
        edtContent!!.filters = arrayOf(inputFilter, InputFilter.LengthFilter(3))

        userHash = SPUtils.getInstance().getString("token")
    }

    override fun beforeShow() {
        super.beforeShow()
        var content = dataCus?.name
        // A fixed placeholder name shows as an empty field. A null name stays null and skips
        // setSelection.
        if (content.equals("自定义", ignoreCase = false)) {
            content = ""
        }
        edtContent?.setText(content)
        content?.let { edtContent?.setSelection(it.length) }
    }

    private fun setOnclick() {
        btnCancel!!.setOnClickListener {
            dataCus?.isEdit = false
            dismiss()
        }
        btnOk!!.setOnClickListener(OnClickListener {
            val content = edtContent?.getText().toString()
            if (TextUtils.isEmpty(content) || content.length != 3) {
                ToastUtils.showLong("请输入3个汉字的状态")
                return@OnClickListener
            }
            // The key includes userHash, so each token gets its own saved custom state.
            MmkvUtils.getInstance().set_xiancheng(
                1,
                "mkLongSaveId",
                "indexMyJobStateEditext$userHash", content
            )
            dataCus?.isChecked =(true)
            dataCus?.name =(content)
            dataCus?.isEdit =(true)
            dismiss()
        })
    }

    fun setData(data: FUserStateBean.ResultBean?) {
        dataCus = data
    }

    private fun isChinese(c: Char): Boolean {
        val ub = UnicodeBlock.of(c)
        // Besides ideographs, the punctuation and half/fullwidth blocks also pass, so characters
        // such as fullwidth letters are accepted.
        if (ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === UnicodeBlock.GENERAL_PUNCTUATION || ub === UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true
        }
        return false
    }
}
