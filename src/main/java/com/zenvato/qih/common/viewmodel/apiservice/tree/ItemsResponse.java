package com.zenvato.qih.common.viewmodel.apiservice.tree;

import com.squareup.a.e_2;

import java.util.List;

/**
 * items stays null, not an empty list, until assigned, so check it before iterating.
 */
public class ItemsResponse {
    @e_2(a = "items")
    public List<TreeItem> items = null;
}
