/*
 * Partial ICListener: subclasses must supply onItemAction, while long actions get a default.
 */
package com.melvinor.libscreen.listener;

public abstract class ItemClickListener implements ICListener {
    @Override
    public abstract void onItemAction(int action, Object object);

    /**
     * The body is empty, so long actions do nothing unless a subclass overrides this.
     */
    @Override
    public void onItemLongAction(int action, Object object) {

    }
}
