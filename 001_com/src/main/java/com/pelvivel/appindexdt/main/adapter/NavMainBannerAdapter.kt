/*
 * Feeds NewsBean items to the banner library: onCreateHolder inflates one page view per holder,
 * and onBindView fills that page with a large image from img_url and an optional title.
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

class NavMainBannerAdapter(datas: List<NewsBean>) : BannerAdapter<NewsBean, NavMainBannerHolder>(
    datas
) {


    override fun onBindView(holder: NavMainBannerHolder, data: NewsBean, position: Int, size: Int) {
        GlideUtils.loadLargeNo(
            holder.imageView.context,
            data.img_url,
            holder.imageView
        )
        // TextUtils.isEmpty is true for both null and empty titles, so either case hides the title
        // view; any other text shows it.
        if (TextUtils.isEmpty(data.title)) holder.title.visibility =
            View.GONE else holder.title.visibility = View.VISIBLE
        holder.title.text = data.title
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): NavMainBannerHolder {
        // The page is inflated with parent only for its layout params and is not attached here;
        // the pager attaches the holder's view itself.
        return NavMainBannerHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.banner_nav_main, parent, false)
        )
    }
}
