/*
 * Accepts a name only if the text from its last dot onward equals the given suffix, dot included,
 * so ".log" matches "a.log" but not "a.log.bak".
 */
package com.mideto.base.log;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 根据文件后缀过滤文件（带.）
 */
public class FileFilter implements FilenameFilter {
    private String fileNameRule;

    public FileFilter(String fileNameRule){
        this.fileNameRule = fileNameRule;
    }

    @Override
    public boolean accept(File dir, String name) {
        boolean hasRule = false;
        int lastIndex = name.lastIndexOf('.');
        // A result of 0 or -1 rejects names with no dot and names whose only dot comes first.
        if (lastIndex > 0) {
            int fileEnd = name.lastIndexOf('.');
            String fileNameRule = name.substring(fileEnd);
            hasRule = fileNameRule.equals(this.fileNameRule);
        }
        return hasRule;
    }
}
