package com.zenvato.qih.common.repository;

import b.b.s;

import com.zenvato.qih.common.viewmodel.apiservice.App;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;
import com.zenvato.qih.common.viewmodel.apiservice.tree.ItemsResponse;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupResponse;

public interface ApiService {

    /**
     * The path embeds the app's package name, so the config fetched belongs to this app only.
     */
    @d.c.f(a = "/apps/com.zenvato.qih/config.xml")
    s<App> getConfig();

    /**
     * The path holds a literal space in the menu name, and the route must match it exactly.
     */
    @d.c.f(a = "/wp-json/gi/menus/App Menu")
    s<ItemsResponse> getAppMenu();

    @d.c.f(a = "/wp-json/gi/giml/shortcut-icons/subgroups")
    s<SubgroupResponse> getShortcutSubgroups();

    /**
     * Each braced path name is filled from the parameter whose annotation carries the same name.
     * Keep both in step when renaming.
     */
    @d.c.f(a = "/wp-json/gi/giml/subgroup/{subgroupId}/playlist1/{comboItemId}")
    s<PlaylistCombo> getPlaylist(@d.c.s(a = "subgroupId") int subgroupId,
                                 @d.c.s(a = "comboItemId") int comboItemId);

    @d.c.f(a = "/wp-json/gi/giml/subgroup/{subgroupId}/combo")
    s<ComboResponse> getCombo(@d.c.s(a = "subgroupId") int subgroupId);
}
