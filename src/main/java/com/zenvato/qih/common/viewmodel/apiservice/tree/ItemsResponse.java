/*
 * Moshi-mapped top level holding the items array as TreeItem roots.
 */
package com.zenvato.qih.common.viewmodel.apiservice.tree;

import com.squareup.moshi.Json;

import java.util.List;

public class ItemsResponse {
    @Json(name = "items")
    public List<TreeItem> items = null;
}
