/*
 * Holds the banner image view and its caption text view, both looked up once when the holder is
 * built, so binding only has to set their content.
 */
package com.pelvivel.appindexdt.main.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvivel.appindexdt.R

class NavMainBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var imageView: ImageView = itemView.findViewById(R.id.image)
    var title: TextView = itemView.findViewById(R.id.bannerTitle)
}
