/*
 * Image view that spins itself with an endlessly repeating 3-second linear rotation and records in
 * state whether the spin is stopped, running or paused. toggleAnimation moves between these
 * states, stopAnimation ends the spin and resets to stopped, and restartAnimation chains the two
 * so the spin begins again from the start.
 */
package com.galdarix.cellarette.baselibrary.musicutils.musicplayer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class DemoMusicImageView extends AppCompatImageView {


    /**
     * 1 is spinning, 2 is paused, 3 is stopped, and any other value makes toggleAnimation do
     * nothing.
     */
    public int state;
    private ObjectAnimator rotationAnimator;

    public DemoMusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        state = 3;//初始化是第三种状态 停止
        // Each 3000 ms cycle turns 0 to 360 degrees and RESTART jumps back to 0, giving a steady
        // 120 degrees per second.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setDuration(3000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public void toggleAnimation() {//类型我等于3，我吧状态切换成我1第一种开始播放了 1就是播放
        if (state == 3) {
            rotationAnimator.start();
            state = 1;
        } else if (state == 2) {//我等于2的时候 就是暂停恢复播放的状态 状态改变成1
            //继续播放
            rotationAnimator.resume();
            state = 1;
        } else if (state == 1) {
            //暂停播放
            rotationAnimator.pause();
            state = 2;
        }

    }

    public void restartAnimation() {//重新开始播放 比如我切换歌曲的时候  就应该重新开始播放 或者音频播放完毕的时候

        // Ending first sets state to 3, so the toggle that follows starts the animator from the
        // beginning rather than resuming it.
        stopAnimation();
        toggleAnimation();
    }

    public void stopAnimation() {
        if (rotationAnimator != null) {
            // end() stops the infinite repeat and leaves the view at 360 degrees, which looks the
            // same as 0.
            rotationAnimator.end();

        }
        state = 3;
    }

    public int getState() {


        return state;
    }


}
