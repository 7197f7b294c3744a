package com.zenvato.qih.common.viewmodel;

/**
 * One DownloadManager status report for a tracked download. rowId is the MediaEntry id the
 * download belongs to; reasonText is the specific reason (may be empty), state the general text.
 */
public class DownloadRecord {

    public long rowId;
    public int status;
    public String state;
    public String reasonText;

    public DownloadRecord(int status, String state, String reasonText) {
        this.status = status;
        this.state = state;
        this.reasonText = reasonText;
    }
}
