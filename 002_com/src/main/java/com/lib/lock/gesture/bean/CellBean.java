package com.lib.lock.gesture.bean;

/**
 * One cell of the 3 x 3 gesture grid as the cell and line views draw it: its number in the grid
 * (0 to 8, row by row), its centre and radius in pixels, and whether the gesture has passed it.
 */
public class CellBean {
    public final int id;
    public final float x;
    public final float y;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float x, float y, float radius) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
