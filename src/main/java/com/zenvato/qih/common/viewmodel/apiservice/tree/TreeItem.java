/*
 * Moshi-mapped tree node: the id from the key ID, a parent id, a title, a url, and TreeItem
 * children nested as deep as the JSON goes.
 */
package com.zenvato.qih.common.viewmodel.apiservice.tree;

import com.squareup.moshi.Json;

import java.util.List;

public class TreeItem {
    @Json(name = "ID")
    public Long id;
    @Json(name = "parent")
    public Long parentId;
    @Json(name = "title")
    public String title;
    @Json(name = "url")
    public String url;
    @Json(name = "children")
    public List<TreeItem> children = null;
}
