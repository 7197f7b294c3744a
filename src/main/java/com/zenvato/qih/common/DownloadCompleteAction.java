/*
 * Wraps one audio record in an RxJava Action whose run builds the message "Downloaded " plus the
 * record's audioTitle and passes it to the crashlytics package; DownloadCompleteReceiver runs it
 * once a finished download has been stored.
 */
package com.zenvato.qih.common;

import com.zenvato.qih.common.viewmodel.AudioRecord;
import com.crashlytics.android.a.n;

import io.reactivex.functions.Action;

final class DownloadCompleteAction implements Action {

    private final AudioRecord item;

    private DownloadCompleteAction(AudioRecord item){
        this.item = item;
    }

    public static Action create(AudioRecord item){
        return new DownloadCompleteAction(item);
    }

    @Override
    public void run() throws Exception {
        com.crashlytics.android.a.b_2.c().a(new n("Downloaded " + item.audioTitle));
    }

}
