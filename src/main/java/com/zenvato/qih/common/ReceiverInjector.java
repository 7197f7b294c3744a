/*
 * Static setters that write a TrackStore and an AudioStore into the package-visible fields of a
 * DownloadCompleteReceiver, which reads both when a download completes.
 */
package com.zenvato.qih.common;

import com.zenvato.qih.common.repository.AudioStore;
import com.zenvato.qih.common.repository.TrackStore;

public final class ReceiverInjector {

    public static void setRepository(DownloadCompleteReceiver receiver, TrackStore repository){
        receiver.downloadRepository = repository;
    }

    public static void setAudioStore(DownloadCompleteReceiver receiver, AudioStore audioStore){
        receiver.audioStore = audioStore;
    }

}
