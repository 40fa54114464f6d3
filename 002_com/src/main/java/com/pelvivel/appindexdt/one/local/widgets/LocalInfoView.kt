/*
 * Compound LinearLayout that shows one local column: a title bar and at most three items from the
 * list given at construction. The constructor inflates item_local_info into this view through data
 * binding and then runs initViews before requestData. initViews wires the empty view, the recycler
 * view and the "more" listener, and it passes requestData to config as a callback. Each run of
 * requestData builds a new adapter from the same title and list.
 */
package com.pelvivel.appindexdt.one.local.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.AppUtils
import com.pelvolin.applocal.config
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ItemLocalInfoBinding
import com.pelvivel.appindexdt.one.local.adapter.CommonListAdapter
import com.pelvivel.biz2.bean.local.LocalColumnBeans
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.XRecyclerView
import com.just.agentweb.geek.hois3.HiosHelperNew

class LocalInfoView :LinearLayout{
    private var  title:String
    private var list:List<LocalColumnBeans.LocalColumnItemBean>
    private var mDataBinding: ItemLocalInfoBinding
    private lateinit var mEmptyView: EmptyViewNewNew
    private lateinit var mRv:XRecyclerView
    private lateinit var mAdapter:CommonListAdapter
    @JvmOverloads
    constructor(context: Context, title: String, list: List<LocalColumnBeans.LocalColumnItemBean>, attributeSet: AttributeSet?=null, i:Int=0) : super(context,attributeSet,i) {
        this.title = title
        this.list = list
        // Attaching to this view makes the inflated layout its child, and the binding must exist
        // before initView reads its fields.
        mDataBinding= DataBindingUtil.inflate<ItemLocalInfoBinding>(LayoutInflater.from(context),R.layout.item_local_info, this, true)
        initView()
    }
    private fun initView(){
        // This order is required because requestData uses the lateinit mEmptyView and mRv, which
        // initViews assigns.
        initViews()
        requestData()
    }

    private fun initViews() {
        mEmptyView = mDataBinding.emptyView.emptyView
        mRv = mDataBinding.rvNews
        config(mEmptyView, mRv, this::requestData)
        // requestData runs right after this and calls success(), so the loading state is replaced
        // at once.
        mEmptyView.loading()
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // The link uses the first item's channel_id, and returning on an empty list avoids
                // indexing list[0].
                if (list.isEmpty()) return
                HiosHelperNew.resolveAd(this@LocalInfoView.context as Activity,this,"dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.NewsMoreAct{act}?id={s}"
                        + list[0].channel_id + "&title=" + title)
            }

        })
    }

    fun requestData() {
        mEmptyView.success()
        mDataBinding.titleView.title =title
        // show at most the first three items
        mAdapter = CommonListAdapter(if (list.size > 3) list.subList(0, 3) else list,
            CommonListAdapter.STYLEONE
        )
        mRv.adapter = mAdapter
        // Position indexes the full list, which matches the adapter rows because the adapter holds
        // the first items of list in the same order.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            StartOldAppUtil.startNewsAct(context, list[position])
            // Logs the click with the tapped item's title and id.
            BuriedPointUtils.setBuriedSearchResult(
                "dt-local_column",
                list[position].title, "本地栏目",
                "cms", list[position].id, list[position].title, "", ""
            )
        }
    }

}
