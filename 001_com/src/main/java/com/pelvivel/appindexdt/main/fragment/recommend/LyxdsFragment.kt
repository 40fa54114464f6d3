/*
 * Loads a short news list for a fixed channel and topic and shows at most two items under a titled
 * header with a cover image. setup builds the adapter before calling setClick and doNetwork,
 * because both use mAdapter, a lateinit field that throws if read before it is set. The header's
 * more action and the cover both go through SlbLoginUtil.loginTowhere to AppJump.startXDS, while a
 * tap on a list item opens that NewsBean through NewsNavigator. Each load, whether started from
 * setup or from refresh, calls notifyRefresh on both success and error.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import app.navigation.NewsNavigator
import com.pelvolin.frame.http.response.ZResponse
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil
import com.pelvolin.lighthouse.master.entity.NewsBean
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListApply
import com.pelvolin.lighthouse10.master.http.entity.SpecialSubjectNewsListReply
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjLyxdsBinding
import com.pelvivel.appindexdt.main.adapter.recommend.GwyAdapter
import com.pelvivel.libutils.SlbLoginUtil
import api.ApiUrls
import okhttp3.Response

//理论选读室
class LyxdsFragment  : SlbBaseDataBindingFragment<FragmentTjLyxdsBinding>() {

    private lateinit var mAdapter:GwyAdapter

    private fun setClick(){
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    AppJump.startXDS(requireActivity())
                }
            }
        })
        mDataBinding.ivCover.setOnClickListener {
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                AppJump.startXDS(requireActivity())
            }
        }
        // getItem is cast to a nullable NewsBean, so a missing item is passed on as null instead
        // of throwing here.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            NewsNavigator.openNewsByOperationCopy(
                requireActivity(),
                mAdapter.getItem(position) as NewsBean?)
        }
    }


    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        if(IdentityUtils.isSHow("LYXDS")){
            mDataBinding.llLyxds.visibility=View.VISIBLE
        }else{
            mDataBinding.llLyxds.visibility=View.GONE
        }
        mAdapter=GwyAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
        setClick()
        doNetwork()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_lyxds
    }

    fun doNetwork() {
        val param = SpecialSubjectNewsListApply()
        // Channel, topic and page are fixed, so every call, including each refresh, asks for the
        // first page of the same list.
        param.channelId = "1001639"
        param.topicId = "1000374"
        param.page = "1"
        HttpHeaderUtil.get(ApiUrls.specialSubjectNewsListUrl,
                param, object : ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply::class.java) {
            public override fun onSuccess(response: Response, resObj: SpecialSubjectNewsListReply) {
                var arr: List<NewsBean>? = null
                val list_data = resObj.list_data
                list_data?.let {
                    when {
                        // Trims the reply: a list of five items becomes subList(0, 2), a view of
                        // the first two, while two or fewer items are shown as they are. A null
                        // list_data skips setNewData, so the old items stay in place.
                        it.size > 2 -> {
                            arr = it.subList(0, 2)
                        }
                        else -> {
                            arr = it
                        }
                    }
                    mAdapter.setNewData(arr)
                }
                notifyRefresh()
            }

            override fun onError(errorCode: Int, errorMsg: String) {

                notifyRefresh()
            }
        })
    }


    override fun refresh(): Boolean {
        doNetwork()
        return true
    }

}
