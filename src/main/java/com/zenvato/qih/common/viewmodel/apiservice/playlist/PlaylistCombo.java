package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import com.squareup.a.e_2;

import java.util.List;

public class PlaylistCombo {
    @e_2(a = "comboid")
    public Long comboId;
    @e_2(a = "title_col_id")
    public Long titleColId;
    @e_2(a = "audio_col_id")
    public Long audioColId;
    /**
     * sections and iconicLinkCols both start null. The ids above are boxed and may also be null.
     */
    @e_2(a = "sections")
    public List<PlaylistSection> sections = null;
    @e_2(a = "iconiclink_cols")
    public List<IconicLink> iconicLinkCols = null;
}
