/*
 * Uses the record's name field unchanged as the file name, so the result can be null.
 */
package com.belsavio.common.downloader;

/**
 *  generate plain filename (provide it's not null )
 */

public class PlainNameGenerator implements FileNameGenerator {

    @Override
    public String generate(DownloadInfo task) {
        return task.getName();
    }
}
