/*
 * Loads page 1 of a news list for a fixed channel and topic and shows at most two items under a
 * title and a cover image. setup sets the visibility from the "LYGWY" key, attaches GwyAdapter,
 * wires the clicks and sends the request. refresh sends it again, and success and error both end
 * with notifyRefresh.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import app.navigation.NewsNavigator
import com.pelvolin.frame.http.response.ZResponse
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjLygwyBinding
import com.pelvivel.appindexdt.main.adapter.recommend.GwyAdapter
import com.pelvivel.libutils.SlbLoginUtil
import api.ApiUrls
import okhttp3.Response

class LygwyFragment : SlbBaseDataBindingFragment<FragmentTjLygwyBinding>() {
    /**
     * Assigned in setup before setClick and the request, which both use it.
     */
    private lateinit var mAdapter: GwyAdapter
    private fun setClick() {
        // The more action and the cover image both need login before AppJump.startLYGWY runs.
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get()
                    .loginTowhere(requireActivity()) { AppJump.startLYGWY(requireActivity()) }
            }
        })
        mDataBinding.ivCover.setOnClickListener {
            SlbLoginUtil.get()
                .loginTowhere(requireActivity()) { AppJump.startLYGWY(requireActivity()) }
        }
        // The item from getItem(position) is passed on as is, without a login check.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            NewsNavigator.openNewsByOperationCopy(requireActivity(), mAdapter.getItem(position))
        }
    }

    fun doNetwork() {
        // Each call rebuilds the request, so refresh always asks for the first page again and
        // never pages forward.
        val apply = SpecialSubjectNewsListApply()
        apply.channelId = "1001211"
        apply.topicId = "招考公告"
        apply.page = "1"
        HttpHeaderUtil.get(ApiUrls.specialSubjectNewsListUrl, apply, object : ZResponse<SpecialSubjectNewsListReply>(
            SpecialSubjectNewsListReply::class.java
        ) {
            override fun onSuccess(
                response: Response,
                resObj: SpecialSubjectNewsListReply
            ) {
                val list_data = resObj.list_data
                // Show at most the first two items
                list_data?.run {
                    // A reply with 3 or more items is cut to indices 0 and 1. A null list_data
                    // skips the update but still ends the refresh below.
                    if (size > 2) mAdapter.setNewData(subList(0, 2)) else mAdapter.setNewData(this)
                }
                notifyRefresh()
            }

            // On error the list keeps its previous contents.
            override fun onError(code: Int, error: String) {
                notifyRefresh()
            }
        })
    }

    override fun setup(view: View?, saveInstanceState: Bundle?) {
        super.setup(view, saveInstanceState)
        // The request in setup is sent whether this section is shown or hidden.
        if (IdentityUtils.isSHow("LYGWY")) {
            mDataBinding.llLygwy.visibility = View.VISIBLE
        } else {
            mDataBinding.llLygwy.visibility = View.GONE
        }
        mAdapter = GwyAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
        setClick()
        doNetwork()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_lygwy
    }


    /**
     * Returns true after starting the reload, and notifyRefresh from the callback ends it.
     */
    override fun refresh(): Boolean {
        doNetwork()
        return true
    }
}
