package app.util;

/**
 * 单元格位置
 * 0 is the first.
 */
public class GridPosition {

    /** position of row (0-indexed) */
    private int rowIndex;
    /** position of column (0-indexed) */
    private int columnIndex;

    /**
     * -1, -1 marks a position not yet set, since valid indices start at 0.
     */
    public GridPosition(){
        this(-1, -1);
    }

    public GridPosition(int rowIndex, int columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }


    /**
     * Only the column can change after construction.
     */
    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

}
