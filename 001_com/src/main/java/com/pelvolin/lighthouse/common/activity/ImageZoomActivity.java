package com.pelvolin.lighthouse.common.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;

import java.util.ArrayList;

/**
 * Full-screen, swipeable view of a list of images, opened on one of them. Started with the
 * extras "images" (a String ArrayList of image URLs) and "selnum" (the index to open on, from 0).
 * The paging, zooming and counter are {@link PhotoDetailActivity}'s: the extras are handed to it
 * as its "data" bean.
 */
public class ImageZoomActivity extends PhotoDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && !intent.hasExtra("data")) {
            ArrayList<String> images = intent.getStringArrayListExtra("images");
            if (images != null) {
                NewsPhotoBean bean = new NewsPhotoBean();
                bean.imgarray = images;
                int index = intent.getIntExtra("selnum", 0);
                bean.index = index < 0 || index >= images.size() ? 0 : index;
                intent.putExtra("data", bean);
            }
        }
        super.onCreate(savedInstanceState);
    }
}
