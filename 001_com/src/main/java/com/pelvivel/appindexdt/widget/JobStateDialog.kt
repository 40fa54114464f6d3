package com.pelvivel.appindexdt.widget

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PopupCallback
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.JobStateAdapter
import com.pelvivel.biz2.bean.user.FUserStateBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import popup.PopupFactory.ConfirmDialogBuilder

class JobStateDialog(context : Context,datas:List<FUserStateBean.ResultBean>): BottomPopupView(context) {

    /**
     * Stays -1 until the adapter's edit callback reports a position, and is passed to setLastSel
     * when a save is applied.
     */
    private var selIndex = -1

    private var ivClose: ImageView? = null
    private var mListView : RecyclerView ?=null
    private var adapter : JobStateAdapter ?=null
    private var indexEditJobStateDialog: EditJobStateDialog? = null
    private var dataCus: FUserStateBean.ResultBean?=null

    private var stateDatas:List<FUserStateBean.ResultBean> = datas

    override fun getImplLayoutId(): Int = R.layout.index_view_job_state

    private var userHash = ""
    private fun findView(){
        ivClose = findViewById(R.id.iv_cloase)
        mListView = findViewById(R.id.rcy_job_state)


        ivClose?.setOnClickListener{ dismiss() }




        // The edit popup is built once when this sheet is created and reused for every edit tap.
        // setData gives it the tapped bean before each show.
        indexEditJobStateDialog = ConfirmDialogBuilder(context)
            .enable(true)
            .setCallback(object : PopupCallback{
                // Runs after every dismissal of the edit popup, including cancel. dataCus is
                // assigned in the edit callback before the popup is shown.
                override fun onDismiss(popupView: BasePopupView?) {
                    // Only a save sets isEdit to true. A save updates the adapter's selection and
                    // also closes this sheet.
                    if (dataCus!!.isEdit){
                        adapter!!.setLastSel(dataCus,selIndex)
                        // Resetting the flag means a later dismissal for the same bean counts as a
                        // save only if OK sets it again.
                        dataCus!!.isEdit = false
                        dismiss()
                    }
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun onDrag(
                    popupView: BasePopupView?,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }

                override fun onKeyBoardStateChanged(
                    popupView: BasePopupView?,
                    height: Int
                ) {
                }

                override fun onShow(popupView: BasePopupView?) {
                }
            })
            .build(EditJobStateDialog(context)) as EditJobStateDialog

        // Lays out the state items in three columns.
        mListView?.layoutManager = GridLayoutManager(context,3)
        adapter = JobStateAdapter(object : JobStateAdapter.OclickEditextInterface{
            // Stores the position and bean so that onDismiss can pass them to setLastSel after the
            // edit popup closes.
            override fun eidtext(bean: FUserStateBean.ResultBean?, index: Int) {
                selIndex = index
                dataCus = bean
                indexEditJobStateDialog?.setData(bean)
                indexEditJobStateDialog?.show()
            }
        },object :JobStateAdapter.OclickdissmissInterface{
            override fun dialogDismiss() {
               dismiss()
            }
        })
        mListView?.adapter = adapter

        // The list comes from the constructor and is handed to the adapter only here, once per
        // creation.
        adapter?.setDatas(stateDatas)
    }

    override fun onCreate() {
        super.onCreate()
        findView()
    }
}
