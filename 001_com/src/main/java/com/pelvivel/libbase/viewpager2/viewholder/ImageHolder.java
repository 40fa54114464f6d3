/*
 * Holds one pager page whose entire item view is an ImageView, kept in imageView for binding.
 */
package com.pelvivel.libbase.viewpager2.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder{
    public ImageView imageView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the item view passed in is not an ImageView.
        imageView=(ImageView)itemView;
    }
}
