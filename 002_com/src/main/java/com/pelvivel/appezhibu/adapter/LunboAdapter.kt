/*
 * Adapts a list of DataBean items into banner pages. Each page inflates the banner item layout,
 * loads the image URL with a large placeholder, sets the title and writes a page counter whose
 * current number is coloured red. The counter's total is the size of the list passed to the
 * constructor.
 */
package com.pelvivel.appezhibu.adapter

import android.graphics.Color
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

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return ImageTitleHolder(inflate)
    }


    override fun onBindView(
            holder: ImageTitleHolder,
            data: DataBean?,
            position: Int,
            size: Int
    ) {
        // data is force-unwrapped here, so every bound entry must be non-null.
        Glide.with(holder.itemView.context)
                .load(data!!.imageUrl)
                .placeholder(R.drawable.default_large)
                .into(holder.imageView)
        holder.title.text = data.title
        val tvNum = holder.itemView.findViewById(R.id.tv_num) as TextView
        // On the second of five pages this produces 2/5, and the red span below covers only the 2.
        val current = "${holder.layoutPosition + 1}/${datas.size}"
        tvNum.text = current

        val spannedBuilder =
                SpannableStringBuilder(
                        tvNum.text.toString()
                )
        val foregroundSpan = ForegroundColorSpan(Color.RED)
        spannedBuilder.setSpan(
                foregroundSpan,
                0, current.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvNum.text = spannedBuilder
    }
}
