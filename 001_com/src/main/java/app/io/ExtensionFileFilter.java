/*
 * Accepts directories, and files whose extension exactly matches one entry of the list. A null or
 * empty list accepts everything, and when excludeFiles is set every regular file is rejected
 * first.
 */
package app.io;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * Description:文件筛选，包含选择文件和文件名后缀
 */
public class ExtensionFileFilter implements FileFilter {

    /**
     * 是否排除掉文件（只保留目录）
     */
    private final boolean    excludeFiles;
    /**
     * 代表接受的后缀
     */
    private final String[]   extensions;

    /**
     * Entries are compared without the leading dot and case-sensitively, so "txt" matches x.txt
     * but not x.TXT.
     */
    public ExtensionFileFilter(boolean excludeFiles, @Nullable String[] extensions) {
        this.excludeFiles = excludeFiles;
        this.extensions = extensions;
    }

    private String getFileExtension(String fileName) {
        if (fileName == null)
            return "";
        // Cutting at the last separator stops a dot in a folder name from counting as an
        // extension: a/b.c/readme yields no extension, while a/b.c/x.txt yields txt.
        int separatorIndex = fileName.lastIndexOf(File.separator);
        if (separatorIndex != -1)
            fileName = fileName.substring(separatorIndex);
        int extensionIndex = fileName.lastIndexOf('.');
        if (extensionIndex >= 0)
            return fileName.substring(extensionIndex + 1);

        return "";
    }

    @Override
    public boolean accept(File f) {
        if (f == null)
            return false;
        if (excludeFiles && f.isFile())
            return false;
        if (extensions == null || extensions.length == 0)
            return true;

        String extension = getFileExtension(f.getPath());

        // Directories pass; a file's extension must equal one entry of the list.
        return f.isDirectory() || Arrays.asList(extensions).contains(extension);
    }
}
