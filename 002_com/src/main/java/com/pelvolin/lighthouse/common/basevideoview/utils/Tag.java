package com.pelvolin.lighthouse.common.basevideoview.utils;

/**
 * Plain string tags for the video view. They are compared by value, so the three values must stay
 * distinct and must not change while tagged views still use them.
 */
public final class Tag {

    /**
     * A tag to let the video view player continue playing in the page switching,
     * which ensures that the picture is still there after switching to another page.
     * The premise is that components with same tag on different pages needs to be configured in same ui parameters.
     * But the default bottom of the parent view must be orientated at the top of the screen.
     * <p>
     * 一个tag用来让视频播放控件在页面切换过程下继续播放
     * 这样即使切换到另一个页面画面依旧在播放
     * 前提是两个页面上需要设置相同ui参数
     * 但是默认外包视图的底部必须定位在屏幕顶部
     */

    public static final String SEAMLESS = "seamless";

    /**
     * A tag to turn on/off dragging in the recyclerview.
     * <p>
     * 一个用来打开/关闭RecyclerView拖拽的tag
     */
    public static final String LIST = "list";

    /**
     * A tag to let the video view player floating in the window.
     * <p>
     * 设置一个tag用来使视频播放控件漂浮在窗口上
     */
    public static final String PIP = "pip";
}
