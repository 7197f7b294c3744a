package com.zenvato.qih.common.viewmodel.apiservice.group;

import com.squareup.a.e_2;

public class Subgroup {
    /**
     * id is a boxed Long and may be null until assigned.
     */
    @e_2(a = "id")
    public Long id;
    @e_2(a = "subgrouplabel")
    public String label;
}
