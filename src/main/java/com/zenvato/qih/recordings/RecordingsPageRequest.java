package com.zenvato.qih.recordings;

import com.zenvato.qih.common.viewmodel.apiservice.playlist.IconicLink;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistRow;

import java.util.List;

class RecordingsPageRequest extends com.b.a.b.a_2<PlaylistRow> {
    long titleColId;
    long audioColId;
    List<IconicLink> iconicLinkCols;

    /**
     * args[0] and args[1] must be Longs; fewer args, other types or null throw. An optional
     * args[2] sets iconicLinkCols, otherwise null.
     */
    RecordingsPageRequest(String name, List<PlaylistRow> data, Object... args) {
        super(name, data);
        titleColId = (Long) args[0];
        audioColId = (Long) args[1];

        if (args.length > 2) iconicLinkCols = (List<IconicLink>) args[2];
    }
}
