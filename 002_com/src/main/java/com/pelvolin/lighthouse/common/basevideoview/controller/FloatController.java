package com.pelvolin.lighthouse.common.basevideoview.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of the floating (picture-in-picture) player: it shows the player's end and error
 * views, and a tap on the window pauses or resumes playback. It has no seek bar or full-screen
 * button, the window being too small for them.
 */
public class FloatController extends BaseVideoController {

    public FloatController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }
}
