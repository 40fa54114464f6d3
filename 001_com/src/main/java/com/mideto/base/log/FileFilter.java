package com.mideto.base.log;

import java.io.File;
import java.io.FilenameFilter;

public class FileFilter implements FilenameFilter {

    /**
     * Instantiates a new file filter.
     *
     * @param fileNameRule
     *            the file name rule: File extension, such as ".txt" ,".exe"
     *            etc.
     */
    public FileFilter(String fileNameRule) {
        this.fileNameRule = fileNameRule;
    }

    private String fileNameRule;// File extension

    /*
     * (non-Javadoc)
     *
     * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
     *
     * @param dir
     *
     * the directory in which the file was found.
     *
     * @param name
     *
     * the name of the file.
     *
     * @return true if and only if the name should be included in the file list;
     *
     * false otherwise.
     */
    @Override
    public boolean accept(File dir, String name) {
        // Index 0 is rejected as well as -1, so names with no dot and names like ".log" that start
        // with their only dot never match.
        if (name.lastIndexOf('.') > 0) {
            int index = name.lastIndexOf('.');
            // The extension keeps its leading dot and is compared case-sensitively, so "a.log"
            // matches ".log" but "a.LOG" does not.
            String extName = name.substring(index);
            if (extName.equals(fileNameRule)) {
                return true;
            }
        }
        return false;
    }
}
