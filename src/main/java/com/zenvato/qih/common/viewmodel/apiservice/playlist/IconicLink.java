package com.zenvato.qih.common.viewmodel.apiservice.playlist;

import com.squareup.a.e_2;

public class IconicLink {
    /**
     * id is a boxed Long and may be null until assigned.
     */
    @e_2(a = "id")
    public Long id;
    @e_2(a = "title")
    public String title;
}
