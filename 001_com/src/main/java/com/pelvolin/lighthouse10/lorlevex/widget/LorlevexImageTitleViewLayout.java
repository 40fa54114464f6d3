/*
 * One cell that inflates a title and an image. It sets the title text and loads the image through
 * ImageLoaderUtils, with a placeholder drawable shown meanwhile.
 */
package com.pelvolin.lighthouse10.lorlevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

public class LorlevexImageTitleViewLayout extends LinearLayout {

	public TextView titleView;
	public ImageView imageView;

	public LorlevexImageTitleViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_apps_item_videopart, this);
		titleView = (TextView) findViewById(R.id.tv_content);
		imageView = (ImageView) findViewById(R.id.iv_content);
	}


	public void setTitleAndImage(String title, Object imageUrl) {
		titleView.setText(title);
		// The image source is taken as an Object, so whatever ContentItem.image holds goes
		// straight to the loader.
		ImageLoaderUtils.displayImage(getContext(), imageUrl, imageView, R.drawable.lorlevex_placeholder);
	}

	public void setImageViewHeight(int height) {
		// Changes the existing layout params in place and relies on the inflated image already
		// having them. LorlevexFourPartLayout calls this during its constructor, before any layout
		// pass.
		imageView.getLayoutParams().height = height;
	}
}
