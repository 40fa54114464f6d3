/*
 * Shows notice titles as a scrolling marquee of dark grey text and opens the tapped notice's page.
 * A "more" button opens the full notice list through a built URI. loadData replaces the whole
 * content each time it is called.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainHeadlinesBinding
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.galdarix.cellarette.baselibrary.marqueelibrary.MarqueeFactory
import com.galdarix.cellarette.baselibrary.marqueelibrary.SimpleMF
import com.just.agentweb.geek.hois3.HiosHelperNew

import kotlin.jvm.JvmStatic

class NavMainHeadlinesFragment : SlbBaseDataBindingFragment<FragmentNavMainHeadlinesBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_headlines
    }

    private val list: MutableList<Spanned> = ArrayList()
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
    }

    fun loadData( bean: List<HomeNoticeYeWu.NoticeBean>) {
        // Clearing first makes a second call replace the earlier titles instead of adding to them.
        list.clear()
        bean.forEach {
            // The two-argument fromHtml with a mode flag needs API 24, so older devices color the
            // plain title with a span instead; on newer devices any markup in a title is parsed as
            // HTML.
            if (Build.VERSION.SDK_INT >= 24) {
                list.add(Html.fromHtml("<font color=\"#333333\">" + it.title + "</font>", Html.FROM_HTML_MODE_COMPACT))
            } else {
                //兼容android7.0以下的版本
                val spannableString = SpannableString(it.title)
                // The span covers the whole title, from index 0 to its length.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, it.title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                list.add(spannableString)
            }
        }
        // A new factory is built on every load and given a snapshot-free reference to the shared
        // list.
        val marqueeFactory3: MarqueeFactory<TextView, Spanned> = SimpleMF(context)


        marqueeFactory3.setData(list)
        mDataBinding.marqueeView.setMarqueeFactory(marqueeFactory3)
        mDataBinding.marqueeView.setOnItemClickListener { holder, o, mPosition ->
            val noticeBean = bean.get(mPosition)
            // A notice with no mobile URL shows a toast and does not open a page.
            if (noticeBean.mobileUrl == null) {
                ToastUtils.showLong("跳转连接为null")
            } else {
                StartOldAppUtil.startNewsAct(requireContext(), noticeBean)
            }
        }
        mDataBinding.tvMore.setOnClickListener {
            HiosHelperNew.resolveAd(
                    context as Activity?, requireContext(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtNoticePartyListAct{act}?title={s}通知公告&url={s}/api/index/v1/app/notice/list"
            )
        }

    }

    companion object {
        @JvmStatic
        fun newInstance() =
                NavMainHeadlinesFragment().apply {
                    // An empty bundle is set so arguments is never null for this fragment.
                    arguments = Bundle()
                }
    }

}
