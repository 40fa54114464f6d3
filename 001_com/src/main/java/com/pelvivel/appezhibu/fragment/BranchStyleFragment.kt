/*
 * Swipeable carousel of branch-style attachments. setup builds a LunboAdapter over mDatas and
 * attaches a PagerSnapHelper so scrolling settles on one item at a time. setData refills mDatas
 * and hands it to the adapter.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appezhibu.adapter.LunboAdapter
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libbase.viewpager2.bean.DataBean

class BranchStyleFragment : SlbBaseLazyFragmentNew() {

    private var mAdapter: LunboAdapter? = null
    /**
     * The list is cleared and refilled rather than replaced, so the same object given to the
     * adapter in setup is the one that gets updated.
     */
    private val mDatas: MutableList<DataBean> = mutableListOf()
    private lateinit var mRecyclerView: RecyclerView


    /**
     * Each attachment becomes DataBean(address, extension, 1). If this runs before setup, mAdapter
     * is still null, so only mDatas is filled, and setup later passes that filled list to the new
     * adapter.
     */
    fun setData(bean: List<FEzbInfoBean.AttachmentParamsBean>) {
        mDatas.clear()
        val list = bean.map {
            DataBean(it.attachmentAddr, it.extension, 1)
        }
        mDatas.addAll(list)
        mAdapter?.setDatas(mDatas)
    }

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        mRecyclerView = rootView.findViewById(R.id.rv)
        mAdapter = LunboAdapter(mDatas)
        mRecyclerView.adapter = mAdapter


        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mRecyclerView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_branch_style


}
