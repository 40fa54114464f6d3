/*
 * Mutable stack-layout settings, assigned field by field before being passed to the layout
 * manager. DtListenWSFragment overrides space, both scales, the stack counts and align, and leaves
 * the defaults for the scroll interval and parallex.
 */
package com.pelvivel.appindexdt.dtlisten;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

/**
 * align has no public modifier and no default, so it stays null unless code in this package sets
 * it.
 */
public class DtStackConfig {
    /**
     * item之间的间距，至少是2
     */
    @IntRange(from = 2)
    public int space = 60;

    /**
     * 最多堆叠显示的项目数目
     */
    public int maxStackCount = 3;

    /**
     * 开始显示出来的层叠项目数目
     */
    public int initialStackCount = 0;

    /**
     * 堆叠方向
     */
    DtStackAlign align;

    /**
     * 相比前一个item的缩放比例，[0,1]                    --滚动图大小
     */
    @FloatRange(from = 0, to = 1)
    public float scaleRatio;

    /**
     * 滚动图小图片的缩放,0-1之间                  --滚动图大小
     */
    @FloatRange(from = 0, to = 1)
    public float secondaryScale;

    /**
     * 自动播放的间隔时间
     */
    public int mScrollTime = 3000;

    /**
     * 主图片的移动系数,[1,2]
     */
    @FloatRange(from = 1, to = 2)
    public float parallex = 1f;
}
