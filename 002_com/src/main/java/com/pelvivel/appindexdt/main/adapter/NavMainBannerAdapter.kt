/*
 * Feeds NewsBean items to a banner view. onCreateHolder inflates banner_nav_main into a
 * NavMainBannerHolder. onBindView then loads img_url into the holder's image and shows the title
 * overlay only when the title has text.
 */
package com.pelvivel.appindexdt.main.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.adapter.holder.NavMainBannerHolder
import com.pelvivel.biz2.bean.dthome.NewsBean
import com.youth.banner.adapter.BannerAdapter

class NavMainBannerAdapter(datas: MutableList<NewsBean>) : BannerAdapter<NewsBean, NavMainBannerHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NavMainBannerHolder {
        // attachToRoot is false because the banner's own adapter adds the view to its parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_nav_main, parent, false)
        return NavMainBannerHolder(view)
    }

    override fun onBindView(holder: NavMainBannerHolder, data: NewsBean, position: Int, size: Int) {
        GlideUtils.loadLargeNo(holder.imageView.context, data.img_url, holder.imageView)
        // Both branches set visibility, since a reused holder may still be hidden from an earlier
        // page. A null title counts as empty here.
        if (TextUtils.isEmpty(data.title)) {
            holder.title.visibility = View.GONE
        } else {
            holder.title.visibility = View.VISIBLE
        }
        // The text is assigned even when the view is hidden, which leaves the hidden view holding
        // the empty value.
        holder.title.text = data.title
    }
}
