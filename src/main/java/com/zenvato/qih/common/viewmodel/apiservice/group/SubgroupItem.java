/*
 * Moshi-mapped entry with a title, a url, an attr string and its nested Subgroup list.
 */
package com.zenvato.qih.common.viewmodel.apiservice.group;

import com.squareup.moshi.Json;

import java.util.List;

public class SubgroupItem {
    @Json(name = "title")
    public String title;
    @Json(name = "url")
    public String url;
    /**
     * The JSON key attr lands in the field named links.
     */
    @Json(name = "attr")
    public String links;
    @Json(name = "subgroups")
    public List<Subgroup> subgroups = null;
}
