/*
 * Caches the bannerTitle text view of one page's item view so binding code can set its text
 * directly.
 */
package com.pelvivel.libbase.viewpager2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.libbase.R;

public class TitleHolder extends RecyclerView.ViewHolder{
    public TextView title;
    public TitleHolder(@NonNull View itemView) {
        super(itemView);
        // Null when the layout has no bannerTitle id.
        title=itemView.findViewById(R.id.bannerTitle);
    }
}
