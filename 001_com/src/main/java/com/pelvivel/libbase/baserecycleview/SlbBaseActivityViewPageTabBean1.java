package com.pelvivel.libbase.baserecycleview;

/**
 * One item of the common tab strip list (YewuList2CommonAdapter). The adapter draws every item
 * the same way, so the item carries no fields of its own.
 */
public class SlbBaseActivityViewPageTabBean1 {
}
