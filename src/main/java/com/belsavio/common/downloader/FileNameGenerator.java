/*
 * Strategy that maps a DownloadInfo to the name of its saved file.
 */
package com.belsavio.common.downloader;

/**
 *  define how file name is generated
 */
public interface FileNameGenerator {

    public String generate(DownloadInfo task);

}
