/*
 * Feeds a carousel from a list of list-data beans. Each page inflates the banner layout and wraps
 * it in the shared banner holder. Binding then loads the item's image into that holder and shows
 * or hides the caption depending on the item's title.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.adapter.holder.NavMainBannerHolder
import com.pelvivel.biz2.bean.home.DtPartyBean

/**
 * 首页轮播图
 */
class BannerAdapter(datas: List<DtPartyBean.ListDataBean>) :
        com.youth.banner.adapter.BannerAdapter<DtPartyBean.ListDataBean, NavMainBannerHolder>(datas) {


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NavMainBannerHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the carousel adds the returned view to the parent itself.
        val view =
                inflater.inflate(R.layout.banner_tj_main, parent, false)
        return NavMainBannerHolder(view)
    }

    override fun onBindView(
            holder: NavMainBannerHolder,
            data: DtPartyBean.ListDataBean,
            position: Int,
            size: Int,
    ) {
        val context = holder.imageView.context

        GlideUtils.loadLargeNo(context, data.img_url, holder.imageView, true)

        // Visibility is set in both branches because holders are reused between pages. Without the
        // reset, a caption hidden for one page would stay hidden on the next.
        if (TextUtils.isEmpty(data.title)) {
            holder.title.visibility = View.GONE
        } else {
            holder.title.visibility = View.VISIBLE
        }
        holder.title.text = data.title

    }


}
