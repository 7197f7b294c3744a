package com.zenvato.qih.common.viewmodel.apiservice.combo;

import com.squareup.a.e_2;

public class PlaylistComboItem {
    @e_2(a = "id")
    public Integer id;
    @e_2(a = "playlistcomboitemsortorder")
    public Integer sortOrder;
    @e_2(a = "playlistcomboitemlabel")
    public String label;
    /**
     * defaultFlag is an Integer rather than a boolean, and may be null if unset.
     */
    @e_2(a = "playlistcomboitemdefault")
    public Integer defaultFlag;
}
