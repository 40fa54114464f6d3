/*
 * Caches the image and bannerTitle views found inside one page's item view, so binding code can
 * fill both without repeated lookups.
 */
package com.pelvivel.libbase.viewpager2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.libbase.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder{
    public ImageView imageView;
    public TextView title;

    public ImageTitleHolder(@NonNull View itemView) {
        super(itemView);
        // Either field ends up null if the inflated layout lacks that id.
        imageView=itemView.findViewById(R.id.image);
        title=itemView.findViewById(R.id.bannerTitle);
    }
}
