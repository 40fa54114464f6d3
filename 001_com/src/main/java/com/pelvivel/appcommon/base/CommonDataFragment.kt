/*
 * List fragment that fetches JSON through a lazily created CommonQueryPresenter and shows the rows
 * with CommonDataAdapter. Subclasses supply the URL, the request parameters, the row layout, the
 * row binder, and how to pull the row array out of a response. doNetWork sends the query, and the
 * presenter answers through OnSuccess or onFail, which forward to OnOrderSuccess or OnOrderFail.
 */
package com.pelvivel.appcommon.base

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.adapter.CommonDataAdapter
import com.pelvivel.appcommon.adapter.OnItemConvert
import com.pelvivel.biz2.presenter.common.CommonQueryPresenter
import com.pelvivel.biz2.view.common.CommonDataView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

abstract class CommonDataFragment : CommonListFragment<CommonDataAdapter>(), CommonDataView {

    private var mAdapter: CommonDataAdapter? = null
    private var mPresenter: CommonQueryPresenter? = null

    protected var obj=""

    override fun OnSuccess(data: JsonObject) {
        // Keeps the whole response serialized for subclasses before the rows are extracted.
        obj = Gson().toJson(data)
        OnOrderSuccess(getJsonList(data).toList())
    }

    override fun doNetWork(page: Int, pageSize: Int) {
        // The presenter is built once and attached to this view on the first request.
        if (mPresenter == null) {
            mPresenter = CommonQueryPresenter().apply {
                onCreate(this@CommonDataFragment)
            }
        }
        val param = getParam()
        mPresenter?.getQuery(getUrl(), param)
    }

    override fun onFail(msg: String) {
        ToastUtils.showLong(msg)
        OnOrderFail()
    }

    override fun getAdapter(): CommonDataAdapter = CommonDataAdapter(mutableListOf(), getResId(), getConvertListener()).also {
        mAdapter = it
    }

    abstract fun getUrl(): String

    abstract fun getJsonList(data: JsonObject): JsonArray

    abstract fun getParam(): JsonObject

    abstract fun getConvertListener(): OnItemConvert

    abstract fun getResId(): Int
}
