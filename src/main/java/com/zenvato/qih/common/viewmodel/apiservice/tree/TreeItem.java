package com.zenvato.qih.common.viewmodel.apiservice.tree;

import com.squareup.a.e_2;

import java.util.List;

/**
 * Nests to any depth: children holds TreeItem objects and stays null when unset.
 */
public class TreeItem {
    @e_2(a = "ID")
    public Long id;
    @e_2(a = "parent")
    public Long parentId;
    @e_2(a = "title")
    public String title;
    @e_2(a = "url")
    public String url;
    @e_2(a = "children")
    public List<TreeItem> children = null;
}
