/*
 * Mutable download state. The url is fixed when the object is built, while total, progress and
 * fileName start as 0, 0 and null and change only through setters.
 */
package com.drametor.gamesdk.common.bean;

/**
 * 下载信息：地址、总大小、已下载大小、文件名
 */
public class DownloadInfo {
    private final String url;
    private long total;
    private long progress;
    private String fileName;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Progress and total share a unit, so 512 of 2048 is 25 percent. Total stays 0 until it is
     * set, which such a division must allow for.
     */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
