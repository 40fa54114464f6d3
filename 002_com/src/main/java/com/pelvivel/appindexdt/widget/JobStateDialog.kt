/*
 * Bottom sheet that lists job states in a three-column grid and opens EditJobStateDialog when the
 * adapter reports an edit. The adapter's edit callback records the tapped entry and its index,
 * hands the entry to the edit dialog and shows it. When the edit dialog closes, its dismiss
 * callback checks the entry's isEdit flag. If the flag is set, it pushes the change into the
 * adapter and closes this sheet as well. The adapter's dismiss callback closes the sheet directly.
 */
package com.pelvivel.appindexdt.widget

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.JobStateAdapter
import com.pelvivel.appindexdt.adapter.JobStateAdapter.OclickEditextInterface
import com.pelvivel.appindexdt.adapter.JobStateAdapter.OclickdissmissInterface
import com.pelvivel.biz2.bean.user.FUserStateBean.ResultBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.XPopupCallback

internal class JobStateDialog(context: Context, private val stateDatas: List<ResultBean>) :
    BottomPopupView(context) {

    private var ivClose: ImageView? = null
    private var mListView: RecyclerView? = null
    private var adapter: JobStateAdapter? = null
    private var indexEditJobStateDialog: EditJobStateDialog? = null

    private var dataCus: ResultBean? = null

    private  var userHash: String =""

    /**
     * Stays -1 until the first edit callback; it is then passed with dataCus to setLastSel.
     */
    private var selIndex: Int = -1


    override fun getImplLayoutId() =R.layout.index_view_job_state


    override fun onCreate() {
        super.onCreate()

        findView()
    }

    private fun findView() {
        ivClose = findViewById(R.id.iv_cloase)
        mListView = findViewById(R.id.rcy_job_state)
        ivClose?.setOnClickListener { dismiss() }
        val builder: XPopup.Builder =
            XPopup.Builder(context).enableDrag(true).setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {}
                override fun beforeShow(popupView: BasePopupView) {}
                override fun onShow(popupView: BasePopupView) {}
                override fun onDismiss(popupView: BasePopupView) {
                    // isEdit is true only after OK in the edit dialog, since Cancel sets it false.
                    // So cancelling leaves this sheet open and the adapter unchanged. The flag is
                    // reset here so that a later dismissal does not apply the same edit again.
                    if (dataCus!!.isEdit) {
                        adapter!!.setLastSel(dataCus, selIndex)
                        dataCus!!.isEdit = false
                        dismiss()
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView) {}
                override fun onBackPressed(popupView: BasePopupView?) = false
                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }
            })

        // The edit dialog is built once per sheet, with dragging enabled, and reused for every
        // edit; setData swaps in the entry before each show.
        indexEditJobStateDialog = builder.asCustom(
            EditJobStateDialog(
                context
            )
        ) as EditJobStateDialog?
        mListView?.setLayoutManager(GridLayoutManager(context, 3))
        val oei= object : OclickEditextInterface {
            override fun eidtext(data: ResultBean?, index: Int) {
                // selIndex and dataCus must be stored before show, because the onDismiss callback
                // above reads them.
                selIndex = index
                dataCus = data
                indexEditJobStateDialog?.setData(data)
                indexEditJobStateDialog?.show()
            }
        }

        val oi=object : OclickdissmissInterface {
            override fun dialogDismiss() {
                dismiss()
            }
        }
        adapter = JobStateAdapter(oei,oi)
        mListView?.setAdapter(adapter)
        // Data is set after the adapter is attached, using the list given to the constructor.
        adapter?.setDatas(stateDatas)
    }
}
