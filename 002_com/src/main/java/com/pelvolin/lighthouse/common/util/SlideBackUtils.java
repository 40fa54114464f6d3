/*
 * Detects a swipe-back gesture from the touch events passed to dispatchTouchEvent. A gesture
 * qualifies when it starts inside the optional vertical band set by heightTop and heightBottom and
 * moves right by more than 100 pixels. It must also stay within 100 pixels vertically and keep a
 * vertical speed under 1000 pixels per second. The result stays true for the rest of the gesture
 * until the next ACTION_DOWN resets it. A VelocityTracker is kept from the first event until
 * ACTION_UP.
 */
package com.pelvolin.lighthouse.common.util;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * 侧滑返回工具类
 */
public class SlideBackUtils {

    /**
     * 记录手指按下时的横坐标。
     */
    private float xDown;

    /**
     * 记录手指移动时的横坐标。
     */
    private float xMove;

    /**
     * 记录手指按下时的纵坐标。
     */
    private float yDown;

    /**
     * 记录手指移动时的纵坐标。
     */
    private float yMove;

    /**
     * 记录手机滑动速度。
     */
    private VelocityTracker mVelocityTracker;

    /**
     * 是否满足侧滑返回条件。
     */
    private boolean isSuccess;

    /**
     * 手指纵向滑动速度的上限。
     */
    private static final int YSPEED_MIN = 1000;

    /**
     * 手指横向滑动的最小距离。
     */
    private static final int XDISTANCE_MIN = 100;

    /**
     * 手指纵向滑动允许的最大距离。
     */
    private static final int YDISTANCE_MIN = 100;

    /**
     * 距离上面的高度
     */
    private int heightTop = -1;

    /**
     * 距离下面的高度
     */
    private int heightBottom = -1;

    /**
     * A value of -1 for either bound means that side is not limited.
     */
    public SlideBackUtils() {
        this(-1, -1);
    }

    /**
     * @param heightTop    距离上面的高度
     * @param heightBottom 距离下面的高度
     */
    public SlideBackUtils(int heightTop, int heightBottom) {
        this.heightTop = heightTop;
        this.heightBottom = heightBottom;
    }

    public void setHeightBottom(int heightBottom) {
        this.heightBottom = heightBottom;
    }

    public void setHeightTop(int heightTop) {
        this.heightTop = heightTop;
    }

    /**
     * Every event of a gesture must be passed in, starting with ACTION_DOWN, because the down
     * coordinates anchor the distances and the tracker is recycled only on ACTION_UP.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isSuccess = false;
                xDown = event.getRawX();
                yDown = event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                //滑动的距离
                int distanceX = (int) (xMove - xDown);
                // For example, a touch down at (50, 400) that moves to (180, 430) gives distanceX
                // 130 > 100 and distanceY 30, within ±100, so it qualifies if the vertical speed
                // is under 1000.
                int distanceY = (int) (yMove - yDown);
                //获取瞬时速度
                int ySpeed = getScrollVelocity();
                //关闭Activity需满足以下条件：
                //滑动X轴距离大于XDISTANCE_MIN，y轴距离小于YDISTANCE_MIN，Y轴大于-YDISTANCE_MIN，滑动速度小于YSPEED_MIN
                if (isValidArea(yDown) && (distanceX > XDISTANCE_MIN && (distanceY < YDISTANCE_MIN && distanceY > -YDISTANCE_MIN))
                        && ySpeed < YSPEED_MIN) {
                    // Once this is set, later moves in the same gesture do not clear it.
                    isSuccess = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
            default:
                break;
        }

        return isSuccess;
    }

    /**
     * 创建VelocityTracker对象，并将触摸的滑动事件通过addMovement传递进来
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象
     */
    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取手指在Velocity 中的滑动速度
     */
    private int getScrollVelocity() {
        // Units of 1000 give pixels per second, and the absolute value makes upward and downward
        // motion compare alike.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getYVelocity();
        return Math.abs(velocity);
    }

    /**
     * 滑动范围
     */
    private boolean isValidArea(float yDown) {
        // A bound of zero or more must be strictly passed, and a negative bound disables that
        // check; heightTop 200 with heightBottom -1 accepts any yDown greater than 200.
        if (heightTop >= 0 && yDown > heightTop || heightTop < 0) {
            if (heightBottom >= 0 && yDown < heightBottom || heightBottom < 0) {
                return true;
            }
        }
        return false;
    }

}
