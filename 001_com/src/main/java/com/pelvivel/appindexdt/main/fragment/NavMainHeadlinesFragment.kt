/*
 * Shows headline titles in a scrolling marquee and opens the headline that is tapped. loadData
 * rebuilds the Spanned list from the bean, installs a fresh AnimationMarqueeFactory, and sets a
 * click listener that maps the clicked position back into bean.result.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainHeadlinesBinding
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu
import marquee.AnimationMarqueeFactory

class NavMainHeadlinesFragment : SlbBaseDataBindingFragment<FragmentNavMainHeadlinesBinding>() {
    /**
     * Reused across calls: it is cleared and refilled in loadData, so its indices line up with
     * bean.result.
     */
    private val list: MutableList<Spanned> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): NavMainHeadlinesFragment {
            return NavMainHeadlinesFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    fun loadData(bean: HomeHeadLinesYeWu) {

        list.clear()

        for (i in bean.result!!.indices){
            // Wraps each title in a font tag with color #333333 and parses it in compact mode, so
            // the titles render dark grey.
            list.add(Html.fromHtml("<font color=\"#333333\">" + bean.result!!.get(i).title + "</font>",
                    Html.FROM_HTML_MODE_COMPACT))
        }

        var factory = AnimationMarqueeFactory<TextView, Spanned>(context)
        factory.setData(list)
        mDataBinding.marqueeView.setMarqueeFactory(factory)

        // The position indexes bean.result directly, which works because list was filled in that
        // same order; a click opens the news page and then records a tracking event with the
        // item's id, title and channel fields.
        mDataBinding.marqueeView.setOnItemClickListener { view, holder, position ->
            StartOldAppUtil.startNewsAct(requireContext(), bean.result!!.get(position))
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details",bean.result!!.get(position).title,"首页头条详情","cms", bean.result!!.get(position).id,bean.result!!.get(position).title,bean.result!!.get(position).channel_name_parent,bean.result!!.get(position).channel_id)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main_headlines
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
    }
}
