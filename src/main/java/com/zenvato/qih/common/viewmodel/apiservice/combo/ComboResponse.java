package com.zenvato.qih.common.viewmodel.apiservice.combo;

import com.squareup.a.e_2;

import java.util.List;

public class ComboResponse {
    @e_2(a = "items")
    public List<PlaylistComboItem> items = null;
    /**
     * showCombo is a boxed Boolean, so it can be null as well as true or false.
     */
    @e_2(a = "showcombo")
    public Boolean showCombo;
}
