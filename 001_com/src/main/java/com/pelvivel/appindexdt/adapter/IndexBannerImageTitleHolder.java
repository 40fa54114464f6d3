/*
 * Holds the image, title and page-counter views of one index banner page, looked up once by id
 * from the libbase resources so binding does not search the layout again.
 */
package com.pelvivel.appindexdt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.libbase.R;

public class IndexBannerImageTitleHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView title;
    public TextView numIndicator;

    public IndexBannerImageTitleHolder(@NonNull View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.bannerTitle);
        numIndicator = (TextView) view.findViewById(R.id.numIndicator);
    }
}
