package com.zenvato.qih.recordings;

import com.zenvato.qih.common.viewmodel.apiservice.playlist.IconicLink;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistRow;

import java.util.List;

class RecordingsPageRequest extends com.b.a.b.a_2<PlaylistRow> {
    long startTime;
    long endTime;
    List<IconicLink> items;

    /**
     * args[0] and args[1] must be Longs; fewer args, other types or null throw. An optional
     * args[2] sets items, otherwise null.
     */
    RecordingsPageRequest(String name, List<PlaylistRow> data, Object... args) {
        super(name, data);
        startTime = (Long) args[0];
        endTime = (Long) args[1];

        if (args.length > 2) items = (List<IconicLink>) args[2];
    }
}
