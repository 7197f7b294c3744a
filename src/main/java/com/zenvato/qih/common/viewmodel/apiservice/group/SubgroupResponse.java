/*
 * Moshi-mapped top level: the items array as SubgroupItem objects, null if missing.
 */
package com.zenvato.qih.common.viewmodel.apiservice.group;

import com.squareup.moshi.Json;

import java.util.List;

public class SubgroupResponse {
    @Json(name = "items")
    public List<SubgroupItem> items = null;
}
