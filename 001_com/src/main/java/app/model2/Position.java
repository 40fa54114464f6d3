/*
 * Mutable row, column and label holder whose selectedIndex starts at -1, not 0.
 */
package app.model2;

public class Position {
    public int row;
    public int column;
    public String label;
    public int selectedIndex = -1;
}
