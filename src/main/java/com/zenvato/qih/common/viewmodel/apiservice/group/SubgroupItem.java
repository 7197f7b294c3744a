package com.zenvato.qih.common.viewmodel.apiservice.group;

import com.squareup.a.e_2;

import java.util.List;

public class SubgroupItem {
    @e_2(a = "title")
    public String title;
    @e_2(a = "url")
    public String url;
    @e_2(a = "attr")
    public String attr;
    /**
     * subgroups starts null rather than empty, so check it before iterating.
     */
    @e_2(a = "subgroups")
    public List<Subgroup> subgroups = null;
}
