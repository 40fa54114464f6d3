package entity;

/**
 * A file the user picked: its name as the picker shows it, its MIME type, the path of its local
 * copy, and its pixel size when the provider reports one (0 otherwise).
 */
public class LocalFileBean {

    private String displayName;
    private String mimeType;
    private String path;
    private long   size;
    private int    width;
    private int    height;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
