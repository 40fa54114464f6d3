/*
 * Shows a paged list of shared learning records, with an add-share button. Two presenters work in
 * sequence. On the first load dataType is still null, so retryDataAdd fetches the branch
 * dictionary. OnEzbBrachDictSuccess then takes the value of the matching entry, stores it in
 * dataType and requests the first list page. Later loads find dataType set and go straight to the
 * list presenter. Both presenters' fail and no-data callbacks lead to the inherited OnOrderFail
 * and OnOrderNodata.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.activity.LearnRecordShareActivity
import com.pelvivel.appezhibu.adapter.LearnRecordShareAdapter
import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareListBean
import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.biz2.presenter.ezb.EzbBrachDictPresenter
import com.pelvivel.biz2.presenter.ezb.EzbLearningRecordShareListPresenter
import com.pelvivel.biz2.view.ezb.EzbBrachDictView
import com.pelvivel.biz2.view.ezb.EzbLearningRecordShareListView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseFragment

class XXDTFragment4 : XXDTFragment(), EzbLearningRecordShareListView, EzbBrachDictView {
    private var mAdapter: LearnRecordShareAdapter? = null
    private var learningRecordShareListPresenter: EzbLearningRecordShareListPresenter? = null
    private var brachDictPresenter: EzbBrachDictPresenter? = null
    private var userBean = AppModel.getUserBean()
    private var ivAddShare: ImageView? = null
    private val orgId = "78881d4e-5b18-11e7-aa8f-0050569a68e4"
    private val orgIdPath = "030b9e46-b8ea-47ec-9feb-fb8c3eead801"

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun getLayoutId(): Int {
        // Uses its own layout, not the shared list layout, because the add-share button must be
        // found in it.
        return R.layout.fragment_xxdt4
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // If the layout lacks iv_addShare, ivAddShare stays null and the safe call in onclickAdd
        // skips the button listener.
        ivAddShare = rootView?.findViewById(R.id.iv_addShare)
    }


    /**
     * Both presenters are created and bound here and released together in onDestroy.
     */
    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = LearnRecordShareAdapter()
        recyclerView1.adapter = mAdapter
        learningRecordShareListPresenter = EzbLearningRecordShareListPresenter()
        learningRecordShareListPresenter?.onCreate(this)
        brachDictPresenter = EzbBrachDictPresenter()
        brachDictPresenter?.onCreate(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        learningRecordShareListPresenter?.onDestory()
        brachDictPresenter?.onDestory()
    }


    override fun retryDataAdd() {
        if (dataType != null)
            // The !! is needed because dataType is a mutable inherited property, which Kotlin does
            // not smart-cast after the null check.
            learningRecordShareListPresenter?.getLearningRecordShareListData("", dataType!!, mNextRequestPage, PAGE_SIZE)
        else
            brachDictPresenter?.getBrachDict()
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onLearningRecordShareListFail(message: String) {
        OnOrderFail()
    }

    override fun onLearningRecordShareListSuccess(bean: EzbLearningRecordShareListBean) {
        OnOrderSuccess(bean.list)
    }

    override fun onLearningRecordShareNoData(message: String) {
        OnOrderNodata()
    }


    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.getData()?.get(position)?.let {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                // A row with a null appUrl still opens the page, with an empty string as its url.
                intent.putExtra("url", it.appUrl ?: "")
                startActivity(intent)
            }
        }
        ivAddShare?.setOnClickListener(object : SlbBaseFragment.OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Opens LearnRecordShareActivity by its class, not through an action string as the
                // row clicks do.
                startActivity(Intent(activity, LearnRecordShareActivity::class.java))
            }

        })

    }

    override fun OnEzbBrachDictFail(msg: String) {
        OnOrderFail()
    }

    override fun OnEzbBrachDictsNodata(bean: String) {
        OnOrderNodata()
    }

    /**
     * If result is null or no entry matches, no list request is made and no status callback runs.
     */
    override fun OnEzbBrachDictSuccess(bean: FEzbBrachDict) {
        bean.result?.let {

            // the entry named "全部" supplies the data type for the list request
            it.firstOrNull { it.name == "全部" }?.let {
                // Storing the value makes later calls to retryDataAdd skip the dictionary request.
                dataType = it.value
                it.value?.let {
                    // This requests the first list page as soon as the data type is known, without
                    // waiting for another retryDataAdd.
                    learningRecordShareListPresenter?.getLearningRecordShareListData("", it!!, mNextRequestPage, PAGE_SIZE)

                } ?: kotlin.run { OnOrderFail() }
            }
        }
    }
}
