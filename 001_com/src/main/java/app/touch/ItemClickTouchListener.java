/*
 * Turns the touch stream of a RecyclerView backed by a BaseQuickAdapter into item clicks, child
 * clicks, item long presses and child long presses. onInterceptTouchEvent feeds every event to a
 * GestureDetectorCompat whose GestureHandler does the work. onDown records the row under the
 * finger, and onSingleTapUp and onLongPress then hit-test that row's registered child ids in
 * screen coordinates before falling back to the whole row. touchDown, childPressed and pressedView
 * are shared between the two classes and carry one gesture from down to up. Rows with the four
 * special view types get no callbacks, and each position passed on has the adapter's header count
 * taken off.
 */
package app.touch;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * 根据触摸事件分发 BaseQuickAdapter 的 item/子view 的点击和长按
 */
public abstract class ItemClickTouchListener implements RecyclerView.OnItemTouchListener{
    /**
     * Set in onDown. Tap and long-press handling run only while it is true, and resetPressed or
     * the up-cleanup clears it.
     */
    private boolean touchDown = false;
    /**
     * Set once a press is shown or a long press is dispatched. It lets an unconsumed ACTION_UP
     * clear the pressed state.
     */
    private boolean childPressed = false;
    /**
     * Row found under the down event, or null when the touch misses every child.
     */
    private View pressedView = null;
    private GestureDetectorCompat gestureDetector;
    /**
     * Taken from the RecyclerView the first time this listener sees it.
     */
    protected BaseQuickAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * checks if the item at the position has one of the adapter's special view types
     * @return true if Position is special
     */
    private boolean isSpecialPosition(int pos){
        // Fetches the adapter when none is held. Returns false only when no RecyclerView has been
        // seen yet.
        if(adapter == null){
            if(recyclerView == null)
                return false;
            adapter = (BaseQuickAdapter)recyclerView.getAdapter();
        }
        // Same four type codes as isSpecialViewType; rows of these types get no tap or long-press
        // callbacks.
        int type = adapter.getItemViewType(pos);
        return type == 273
                || type == 1365
                || type == 819
                || type == 546;
    }
    //支持ripple 效果
    private void updateHotspot(MotionEvent e, View v){
        if(v != null && v.getBackground() != null){
            // Passes the raw x and the event y minus the view's y as the background drawable's
            // hotspot.
            v.getBackground().setHotspot(e.getRawX(), e.getY() - v.getY());
        }
    }
    /**
     * 通过点击的x/y 是否在childView的 Left/Top/Right/Bottom来确定是否有点击在ChildChild上
     * @param view 子view
     * @param e 点击事件
     * @return true 认为是 子view点击了
     */
    public boolean isEventInView(View view, MotionEvent e){

        int[] vLocationOnScreen = new int[2];

        // A null or hidden view never counts as hit.
        if(view == null || !view.isShown())
            return false;
        view.getLocationOnScreen(vLocationOnScreen);
        int left = vLocationOnScreen[0];
        int top = vLocationOnScreen[1];
        // Screen-coordinate test with inclusive edges. For a view at left 100 with width 50, raw x
        // 150 counts as inside and 151 does not.
        if(e.getRawX() < left || e.getRawX() > left + view.getWidth()
                || e.getRawY() < top || e.getRawY() > top + view.getHeight()){//点击区域不足
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector and handler are rebuilt on the first event and whenever the listener is
        // used by a different RecyclerView, so GestureHandler queries the list that sends the
        // events.
        if(recyclerView == null){
            recyclerView = rv;
            adapter = (BaseQuickAdapter)rv.getAdapter();
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureHandler(recyclerView));
        }else if(recyclerView != rv){
            recyclerView = rv;
            adapter = (BaseQuickAdapter)rv.getAdapter();
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureHandler(recyclerView));
        }
        // Every event reaches the detector. Its result only decides whether the up-cleanup below
        // runs.
        boolean consume = gestureDetector.onTouchEvent(e);

        if(!consume){
            // When a tap was consumed, resetPressed has already cleared the state. This path
            // covers ups the detector did not consume, such as the end of a long press.
            if(e.getActionMasked() == MotionEvent.ACTION_UP){
                if(childPressed){
                    if(pressedView != null){
                        BaseViewHolder holder = (BaseViewHolder)recyclerView.getChildViewHolder(pressedView);
                        // Rows with a special view type keep their pressed state.
                        if(holder == null || !isSpecialViewType(holder.getItemViewType()))
                            pressedView.setPressed(false);
                    }
                    childPressed = false;
                    touchDown = false;
                }
            }
        }

        // Always false, so the RecyclerView and its children keep their normal touch handling.
        return false;
    }
    private boolean isSpecialViewType(int itemViewType){
        return itemViewType == 273
                || itemViewType == 1365
                || itemViewType == 819
                || itemViewType == 546;
    }
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * For all four callbacks, position is the layout position minus the adapter's header count.
     */
    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongPress(BaseQuickAdapter adapter, View view, int position);
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);
    public abstract void onItemLongPress(BaseQuickAdapter adapter, View view, int position);

    private class GestureHandler implements GestureDetector.OnGestureListener{
        /**
         * The RecyclerView this handler was built for, used for hit-testing and scroll state.
         */
        private RecyclerView recyclerView;
        GestureHandler(RecyclerView recyclerView){
            this.recyclerView = recyclerView;
        }

        /**
         * The view is unpressed after 50 ms, so the press stays visible that long. touchDown and
         * pressedView are cleared at once, so later callbacks of the same gesture do nothing.
         */
        private void resetPressed(final View pressed){
            if(pressed != null){
                pressed.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(pressed != null)
                            pressed.setPressed(false);

                    }
                }, 50);
            }
            touchDown = false;
            pressedView = null;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            touchDown = true;

            // Uses the event's x and y, which are in the RecyclerView's own coordinates.
            pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());

            // Returns false so the down event is not reported as consumed.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            // Marks childPressed so the up-cleanup can later clear the row.
            if(touchDown){
                if(pressedView != null){
                    childPressed = true;
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if(touchDown){
                if(pressedView != null){
                    // Any scroll state other than idle drops the tap.
                    if(recyclerView.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE)//滑动的时候不处理点击
                        return false;
                    View itemView = pressedView;
                    BaseViewHolder holder = (BaseViewHolder)recyclerView.getChildViewHolder(itemView);
                    // Special rows are skipped before any view is pressed.
                    if(isSpecialPosition(holder.getLayoutPosition()))
                        return false;

                    // Click ids come from the holder, and ids in getNestViews act as a block list:
                    // if a nested id is hit, the tap returns false and no callback runs.
                    Set<Integer> children = holder.getChildClickViewIds();
                    Set<Integer> childrenLong = holder.getNestViews();
                    if(children != null && children.size() > 0) {
                        // The first enabled child that contains the touch gets onItemChildClick
                        // and ends the tap. Children passed over on the way are unpressed.
                        for (Integer id : children) {
                            View view = itemView.findViewById(id);
                            if (view != null){
                                if(isEventInView(view, e) && view.isEnabled()){
                                    if(childrenLong != null && childrenLong.contains(id))
                                        return false;
                                    updateHotspot(e, view);
                                    view.setPressed(true);
                                    onItemChildClick(adapter, view, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                                    resetPressed(view);
                                    return true;
                                }else{
                                    view.setPressed(false);
                                }
                            }
                        }
                        //这里的点击 认为是点击在的item的空白区域
                        updateHotspot(e, itemView);
                        // No child was hit, so the row itself is pressed and clicked, and every
                        // registered child is unpressed.
                        pressedView.setPressed(true);

                        for (Integer id : children) {

                            View view = itemView.findViewById(id);
                            if (view != null)
                                view.setPressed(false);
                        }
                        onItemClick(adapter, itemView, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    }else{
                        //这里的点击 认为是点击在的item的空白区域
                        updateHotspot(e, itemView);
                        // With no child ids registered, the whole row takes the click.
                        pressedView.setPressed(true);

                        if(children != null && children.size() > 0) {
                            for (Integer id : children) {

                                View view = itemView.findViewById(id);
                                if (view != null)
                                    view.setPressed(false);
                            }
                        }
                        onItemClick(adapter, itemView, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
                    }

                    // Unpresses the row 50 ms later and ends this gesture's state.
                    resetPressed(itemView);

                }
            }
            // Returns true whenever the detector reports a tap, even if no row was under it.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press that fires while the list is scrolling is ignored.
            if(recyclerView.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE)//滑动的时候不处理点击
                return;
            if(touchDown){
                if(pressedView != null){
                    // Haptic feedback fires before the special-row check, so special rows still
                    // vibrate.
                    pressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    BaseViewHolder holder = (BaseViewHolder)recyclerView.getChildViewHolder(pressedView);
                    if(isSpecialPosition(holder.getLayoutPosition()))
                        return;
                    boolean consumed = false;
                    // Uses the holder's long-click ids, not its click ids.
                    Set<Integer> children = holder.getItemChildLongClickViewIds();
                    Set<Integer> childrenLong = holder.getNestViews();
                    if(children != null && children.size() > 0) {

                        for (Integer id : children) {
                            View view = pressedView.findViewById(id);

                            if (view != null) {//触发childLongClick
                                if(isEventInView(view, e) && view.isEnabled()){
                                    //第一个命中的子view消费长按,被排除的子view不分发
                                    consumed = true;
                                    // A hit on an id in getNestViews ends the loop as consumed but
                                    // dispatches nothing.
                                    if(childrenLong == null || !childrenLong.contains(id)){
                                        updateHotspot(e, view);
                                        onItemChildLongPress(adapter, view, holder.getLayoutPosition()
                                                - adapter.getHeaderLayoutCount());
                                        view.setPressed(true);
                                        childPressed = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // When no child took the long press, the row gets it, its children are
                    // unpressed, and childPressed lets the up-cleanup release the row.
                    if(!consumed){

                        onItemLongPress(adapter, pressedView, holder.getLayoutPosition()
                                    - adapter.getHeaderLayoutCount());
                        updateHotspot(e, pressedView);
                        pressedView.setPressed(true);

                        if(children != null){
                            for (Integer id : children) {
                                View view = pressedView.findViewById(id);
                                if (view != null) {
                                    view.setPressed(false);

                                }
                            }
                        }
                        childPressed = true;
                    }

                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
