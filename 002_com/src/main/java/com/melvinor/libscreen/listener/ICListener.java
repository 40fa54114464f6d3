/*
 * Item callback taking an int action code and an untyped payload, for both normal and long
 * actions.
 */
package com.melvinor.libscreen.listener;

public interface ICListener {
    // 监听事件
    void onItemAction(int action, Object object);
    // 长按事件
    void onItemLongAction(int action, Object object);
}
