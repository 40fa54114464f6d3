/*
 * Shows a horizontal list of recommended entries loaded through a presenter, with this fragment
 * acting as the presenter's view callback. setup attaches the presenter, builds the adapter and
 * then makes the first request. refresh repeats that request. Each of the three results (success,
 * no data, failure) calls notifyRefresh, so a refresh always ends whatever the outcome. Whether
 * the block is visible depends on IdentityUtils.isSHow("DTRM").
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjDtrmBinding
import com.pelvivel.appindexdt.main.activity.WeixinSkipActvity
import com.pelvivel.appindexdt.main.adapter.recommend.DtrmAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.DtPartyBean
import com.pelvivel.biz2.presenter.home.DtPartyPresenter
import com.pelvivel.biz2.view.home.DtPartyView

//热门推荐
class DtrmFragment : SlbBaseDataBindingFragment<FragmentTjDtrmBinding>(),
    DtPartyView {
    /**
     * lateinit and assigned only in setup, so a success callback that arrives before setup would
     * throw instead of being ignored.
     */
    private lateinit var mAapter: DtrmAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_dtrm
    }

    /**
     * Created and attached with onCreate(this) in setup, so results come back to this fragment. It
     * is paired with onDestory in onDestroy.
     */
    private lateinit var dtPartyPresenter: DtPartyPresenter

    override fun OnPartySuccess(bean: DtPartyBean) {
        // Replaces the whole list instead of appending to it, so repeated refreshes do not
        // duplicate items.
        mAapter.setNewData(bean.list_data)
        notifyRefresh()
    }


    fun doNetwork() {
        // The request is the same on the first load and on every refresh: a fixed path, "0", a
        // count of 50 and a URL constant.
        dtPartyPresenter?.getPartyList("/api/index/v1/app/hotspot", "0", 50,FsHttpUrls.Recommend_RongMei)
    }

    override fun onDestroy() {
        super.onDestroy()
        dtPartyPresenter?.onDestory()
    }

    override fun setup(rootView: View?, bundle: Bundle?) {
        super.setup(rootView, bundle)
        // Only the container's visibility depends on the flag. The adapter and the request below
        // still run when it is hidden.
        if (IdentityUtils.isSHow("DTRM")) {
            mDataBinding.llDtrm.visibility = View.VISIBLE
        } else {
            mDataBinding.llDtrm.visibility = View.GONE
        }
        dtPartyPresenter = DtPartyPresenter()
        // Must come before doNetwork so the presenter already has a view to report to.
        dtPartyPresenter?.onCreate(this)

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext()
        ).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mAapter = DtrmAdapter()
        mDataBinding.recyclerView.adapter = mAapter

        // Picks a target from the item's id. Two ids open WeixinSkipActvity, each with its own
        // image and icon name. Two ids call StartUtil jump helpers. Any other id opens link_url in
        // a web activity.
        mAapter.setOnItemClickListener { adapter, view, position ->
            val data = mAapter.getItem(position) as DtPartyBean.ListDataBean
            when (data.id) {
                "13119313" -> {
                    //适配视频号
                    val intent = Intent(requireContext(), WeixinSkipActvity::class.java)
                    intent.putExtra("title", data.title)
                    intent.putExtra("content", "点击保存二维码到图库，请使用微信扫一扫识别二维码。")
                    intent.putExtra("pic", R.drawable.wx_sph)
                    intent.putExtra("iconname", "icon_sph")
                    ActivityUtils.startActivity(intent)
                }
                "13120212" -> {
                    StartUtil.jumpKuaishou(requireContext())
                }
                "13120210" -> {
                    StartUtil.jumpBlbl(requireContext())
                }
                "13119311" -> {
                    val intent =
                        Intent(requireContext(), WeixinSkipActvity::class.java)
                    intent.putExtra("title", data.title)
                    intent.putExtra("content", "点击保存二维码到图库，请使用微信扫一扫识别二维码。")
                    intent.putExtra("pic", R.drawable.dt_wchat_gzh)
                    intent.putExtra("iconname", "icon_gzh")
                    ActivityUtils.startActivity(intent)
                }
                else -> {
                    StartUtil.startWebAct(requireActivity(), data.link_url, false)
                }
            }
        }
        // Runs last, because the success callback writes into mAapter, which has to be assigned by
        // then.
        doNetwork()

    }

    override fun refresh(): Boolean {
        doNetwork()
        return true
    }

    /**
     * Like the failure case, this only ends the refresh and leaves the adapter's current items in
     * place.
     */
    override fun OnParty1Nodata(bean: String) {
        notifyRefresh()
    }

    override fun OnPartyFail(msg: String) {
        notifyRefresh()
    }
}
