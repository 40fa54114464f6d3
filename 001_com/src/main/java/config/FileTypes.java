package config;

/**
 * Tells kinds of files apart by their MIME type.
 */
public final class FileTypes {

    private FileTypes() {
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.toLowerCase().startsWith("video/");
    }
}
