/*
 * Declares the Retrofit endpoints the app reads over HTTP. Each returns an RxJava Single that
 * emits one parsed response or an error. Every path begins with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries.
 */
package com.zenvato.qih.common.repository;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

import com.zenvato.qih.common.viewmodel.apiservice.App;
import com.zenvato.qih.common.viewmodel.apiservice.combo.ComboResponse;
import com.zenvato.qih.common.viewmodel.apiservice.tree.ItemsResponse;
import com.zenvato.qih.common.viewmodel.apiservice.playlist.PlaylistCombo;
import com.zenvato.qih.common.viewmodel.apiservice.group.SubgroupResponse;

public interface ApiService {

    @GET("/apps/com.zenvato.qih/config.xml")
    Single<App> getConfig();

    @GET("/wp-json/gi/menus/App Menu")
    Single<ItemsResponse> getAppMenu();

    @GET("/wp-json/gi/giml/shortcut-icons/subgroups")
    Single<SubgroupResponse> getShortcutSubgroups();

    /**
     * Both ids fill path segments, so a playlist is fetched for one combo item within one
     * subgroup.
     */
    @GET("/wp-json/gi/giml/subgroup/{subgroupId}/playlist1/{comboItemId}")
    Single<PlaylistCombo> getPlaylist(@Path("subgroupId") int subgroupId,
                                 @Path("comboItemId") int comboItemId);

    @GET("/wp-json/gi/giml/subgroup/{subgroupId}/combo")
    Single<ComboResponse> getCombo(@Path("subgroupId") int subgroupId);
}
