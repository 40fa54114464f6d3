/*
 * Shows a centered popup where the user types a custom state of exactly three characters for a
 * FUserStateBean.ResultBean that the caller passes in. The caller must call setData before the
 * popup is shown, so that beforeShow can prefill the field. When OK is pressed with valid text,
 * the code saves it to MmkvUtils under a key that includes the stored token, then updates the
 * bean's name and flags and dismisses. The caller checks isEdit after dismissal to tell a save
 * from a cancel.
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

class EditJobStateDialog(context : Context): CenterPopupView(context) {

    private var btnCancel : Button? = null
    private var  btnOk : Button? = null
    private var edtContent: EditText?=null


    private var userHash = ""
    /**
     * This is the caller's own object, so the dialog reports its result by changing it rather than
     * by returning a value.
     */
    private var dataCus: FUserStateBean.ResultBean?=null

    override fun getImplLayoutId(): Int = R.layout.index_view_edit_jobstate

    private fun findView(){
        edtContent = findViewById(R.id.edt_content)
        edtContent!!.setText(dataCus?.name)

        btnCancel = findViewById(R.id.btn_cancel)
        btnOk = findViewById(R.id.btn_ok)

        // If any inserted character falls outside isChinese, returning "" drops the whole chunk;
        // returning null keeps it. For example, pasting a Chinese character followed by "a"
        // inserts nothing.
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                //筛选出汉字
                if (!isChinese(source[i])) {
                    return@InputFilter ""
                }
            }
            null
        }

        // Filters run in array order, so the character check runs before the length cap of 3.
        edtContent?.filters = arrayOf(inputFilter,InputFilter.LengthFilter(3))

        // The token is appended to the storage key when OK saves, so saved states are kept apart
        // for each token.
        userHash = SPUtils.getInstance().getString("token")
    }

    private fun isChinese(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        // Punctuation blocks also pass, so full-width or general punctuation counts toward the
        // three characters.
        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }


    private fun setOnclick(){
        btnCancel!!.setOnClickListener {
            // Clearing isEdit makes the dismiss listener in JobStateDialog skip its update.
            dataCus?.isEdit = false
            dismiss()
        }
        btnOk!!.setOnClickListener {
           val content = edtContent?.text.toString()
            // The length filter only caps input at 3, so this check is what sends one or two
            // characters to the toast.
            if (!TextUtils.isEmpty(content)&&content.length==3){
                MmkvUtils.getInstance().set_xiancheng(1,"mkLongSaveId","indexMyJobStateEditext"+userHash, content)
                dataCus?.isChecked = true
                dataCus?.name = content
                dataCus?.isEdit = true
                dismiss()
            }else{
                ToastUtils.showLong("请输入3个汉字的状态")
            }
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        var str = dataCus?.name
        // A name containing that text opens with an empty field instead of showing it.
        if (str?.contains("自定义") == true){
            str = ""
        }
        edtContent?.setText(str)
        if (str!=null){
            edtContent?.setSelection(str.length)
        }
    }
    override fun onCreate() {
        super.onCreate()
        findView()
        setOnclick()
    }

    fun setData(dataCus: FUserStateBean.ResultBean?) {
        this.dataCus = dataCus
    }
}
