/*
 * Paged list fragment that fetches one JSON query through CommonQueryPresenter and shows rows with
 * CommonDataAdapter. Subclasses supply the row layout, row binder, URL, params and how to pull the
 * row array from the response. Success keeps the raw response as a JSON string in obj and hands
 * rows to OnOrderSuccess; failure toasts the message and calls OnOrderFail.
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
    protected var obj: String = ""

    abstract fun getResId(): Int
    abstract fun getConvertListener(): OnItemConvert
    abstract fun getParam(): JsonObject
    abstract fun getUrl(): String
    abstract fun getJsonList(data: JsonObject): JsonArray


    override fun getAdapter(): CommonDataAdapter {
        mAdapter = CommonDataAdapter(mutableListOf(), getResId(), getConvertListener())
        return mAdapter!!
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // The presenter is created and attached to this view on the first request, then reused.
        mPresenter ?: run {
            mPresenter = CommonQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // Page number and size are not sent; only getParam shapes the request.
        val param = getParam()
        mPresenter?.getQuery(getUrl(),param)
    }

    override fun OnSuccess(data: JsonObject) {
        // obj keeps the whole response, not just the row array.
        obj = Gson().toJson(data)
        val toList = getJsonList(data).toList()
        OnOrderSuccess(toList)
    }

    override fun onFail(msg: String) {
        ToastUtils.showLong(msg)
        OnOrderFail()
    }
}
