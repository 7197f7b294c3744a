package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import com.squareup.a.e_2;

import java.util.List;

public class PlaylistSection {
    @e_2(a = "playlistsectionlabel")
    public String label;
    /**
     * rows starts null. Each PlaylistRow can also travel in a Parcel.
     */
    @e_2(a = "playlistrows")
    public List<PlaylistRow> rows = null;
}
