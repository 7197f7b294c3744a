package com.zenvato.qih.common.viewmodel.apiservice.group;

import com.squareup.a.e_2;

import java.util.List;

public class SubgroupResponse {
    /**
     * items stays null until assigned, so check it before looping.
     */
    @e_2(a = "items")
    public List<SubgroupItem> items = null;
}
