package me.evvarix.mvplibrary.download;

import me.evvarix.mvplibrary.download.listener.HttpProgressOnNextListener;

/**
 * 类名称:DownInfo<br>
 * 类描述:一个下载任务：地址、保存位置、进度与状态<br>
 */
public class DownInfo {

    private final String url;
    private String savePath;
    /**
     * Bytes already in the save file; a started download asks the server only for the rest.
     */
    private long readLength;
    /**
     * Whole length of the file, known once the server answered; 0 before.
     */
    private long countLength;
    private DownState state;
    private HttpProgressOnNextListener<DownInfo> listener;

    public DownInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public DownState getState() {
        return state;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public HttpProgressOnNextListener<DownInfo> getListener() {
        return listener;
    }

    public void setListener(HttpProgressOnNextListener<DownInfo> listener) {
        this.listener = listener;
    }
}
