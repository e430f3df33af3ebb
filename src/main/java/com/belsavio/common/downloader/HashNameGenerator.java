package com.belsavio.common.downloader;

import com.belsavio.common.utils.HashUtils;

/**
 *  generate file name by url hash code
 */

public class HashNameGenerator implements FileNameGenerator{

    @Override
    public String generate(DownloadInfo task) {
        // Names a download's file by passing its URL to HashUtils.hash, ignoring the name field.
        return HashUtils.hash(task.getUrl());
    }
}
