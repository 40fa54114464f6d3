/*
 * Loads an image URL into this ImageView through Glide, showing the placeholder resource until it
 * loads and applying GlideRoundTransform with 4F.
 */
package com.pelvivel.appcommon.ex

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pelvivel.appcommon.util.GlideRoundTransform

/**
 * 加载图片
 */
fun ImageView.loadImage(url: String, placeHolderResId: Int){
    Glide.with(context)
        .load(url)
        .placeholder(placeHolderResId)
        .transform(GlideRoundTransform(context,4F)).into(this)
}
