/*
 * Moshi-mapped subgroup: a Long id and the subgrouplabel text.
 */
package com.zenvato.qih.common.viewmodel.apiservice.group;

import com.squareup.moshi.Json;

public class Subgroup {
    @Json(name = "id")
    public Long id;
    @Json(name = "subgrouplabel")
    public String label;
}
