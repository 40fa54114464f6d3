/*
 * Feeds a banner with DataBean pages inflated from item_banner. Each page loads its imageUrl
 * through Glide, sets its title, and writes a counter such as 2/4 whose current number is coloured
 * with a span.
 */
package com.pelvivel.appezhibu.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.pelvivel.libbase.viewpager2.viewholder.ImageTitleHolder
import com.youth.banner.adapter.BannerAdapter

class LunboAdapter(val datas: List<DataBean>) : BannerAdapter<DataBean, ImageTitleHolder>(datas) {

    override fun onBindView(
        holder: ImageTitleHolder,
        data: DataBean?,
        position: Int,
        size: Int
    ) {
        var requestManager = Glide.with(holder.itemView.context)
        // data!! throws if a null item is passed in. q0 is given default_large.
        requestManager.load(data!!.imageUrl).q0(R.drawable.default_large).into(holder.imageView)
        holder.title.setText(data.title)
        val tvNum = holder.itemView.findViewById<TextView>(R.id.tv_num)
        // The total comes from the constructor list's size. The span below covers only the
        // characters before the slash, for example 2 in 2/4.
        var str = (holder.getLayoutPosition() + 1).toString() + "/" + datas.size
        tvNum.setText(str)
        val spannable = SpannableStringBuilder(tvNum.getText().toString())
        spannable.setSpan(
            ForegroundColorSpan(-0x10000),
            0,
            str.indexOf("/"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvNum.text = spannable
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_banner, parent, false)
        return ImageTitleHolder(itemView)
    }

}
