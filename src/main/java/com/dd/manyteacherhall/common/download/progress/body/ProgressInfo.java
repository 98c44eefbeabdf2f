/*
 * An unchanging record of one progress report, holding the running total and the latest interval,
 * from which the percent and speed are derived.
 */
package com.dd.manyteacherhall.common.download.progress.body;

/**
 * 下载进度
 */
public class ProgressInfo {

    private long currentBytes;//已下载字节
    private long contentLength;//总字节，未知为-1
    private long eachBytes;//本次间隔内下载的字节
    private long intervalTime;//本次间隔时长(ms)
    private boolean finish;

    public ProgressInfo(long currentBytes, long contentLength, long eachBytes, long intervalTime, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.eachBytes = eachBytes;
        this.intervalTime = intervalTime;
        this.finish = finish;
    }

    /**
     * 百分比，总长度未知时为0
     */
    public int getPercent() {
        if (contentLength <= 0) {
            return finish ? 100 : 0;
        }
        // Multiplies before dividing to keep precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        return (int) (currentBytes * 100 / contentLength);
    }

    /**
     * 速度(byte/s)，未知为0
     */
    public long getSpeed() {
        if (intervalTime <= 0) {
            return 0;
        }
        // Bytes per second over the interval: 6000 bytes in 300 ms gives 6000 * 1000 / 300 =
        // 20000.
        return eachBytes * 1000 / intervalTime;
    }

    public boolean isFinish() {
        return finish;
    }
}
