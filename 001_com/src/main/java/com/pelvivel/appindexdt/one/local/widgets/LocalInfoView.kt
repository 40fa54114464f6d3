/*
 * Shows a titled local column as a short list. Construction inflates the layout, wires the empty
 * view and the title's more action, and then requestData shows the first three items of the list
 * given to the constructor. Tapping a row opens that item's news screen and records a tracking
 * event. The more action opens a link built from the first item's channel_id and the title.
 */
package com.pelvivel.appindexdt.one.local.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ItemLocalInfoBinding
import com.pelvivel.appindexdt.one.local.adapter.CommonListAdapter
import com.pelvivel.biz2.bean.local.LocalColumnBeans
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvolin.applocal.config
import com.just.agentweb.geek.hois3.HiosHelperNew

class LocalInfoView @JvmOverloads constructor(
    context: Context,
    private var title: String,
    private var list: List<LocalColumnBeans.LocalColumnItemBean>,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * This is initialised before the init block runs, because property initializers and init run
     * in declaration order. attachToRoot true puts the layout inside this LinearLayout.
     */
    private var mDataBinding: ItemLocalInfoBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.item_local_info, this, true
    )
    private lateinit var mEmptyView: EmptyViewNewNew
    private lateinit var mRv: XRecyclerView
    private lateinit var mAdapter: CommonListAdapter


    init {
        initView()
    }

    private fun initView() {
        // initViews must come first because it assigns the lateinit fields that requestData uses.
        initViews()
        requestData()
    }

    private fun initViews() {
        mEmptyView = mDataBinding.emptyView.emptyView
        mRv = mDataBinding.rvNews
        // config receives the empty view, the list and a block that re-runs requestData.
        config(mEmptyView, mRv) {
                requestData()
            }
        mEmptyView.loading()

        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // Reads list[0], so an empty list opens nothing.
                if (list.isEmpty()) return
                HiosHelperNew
                    .resolveAd(
                        context as Activity,
                        this,
                        "dataability://${AppUtils.getAppPackageName()}.hs.act.slbapp.NewsMoreAct{act}?id={s}${list[0].channel_id}&title=$title"
                    )

            }
        })
    }

    fun requestData() {

        mEmptyView.success()
        mDataBinding.titleView.setTitle(title)
        // Caps the rows at three, so a five-item list shows positions 0 to 2.
        val tmpList = if (list.size > 3) list.subList(0, 3) else list
        mAdapter = CommonListAdapter(tmpList, CommonListAdapter.STYLEONE)
        mRv.adapter = mAdapter
        // Indexes the full list by adapter position, which works because tmpList is its leading
        // slice.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            StartOldAppUtil.startNewsAct(context, list[position])
            BuriedPointUtils.setBuriedSearchResult(
                "dt-local_column",
                list[position].title,
                "本地栏目",
                "cms",
                list[position].id,
                list[position].title,
                "",
                ""
            )
        }
    }

}
