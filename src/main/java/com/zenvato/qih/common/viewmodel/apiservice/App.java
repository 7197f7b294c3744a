package com.zenvato.qih.common.viewmodel.apiservice;

import com.tickaroo.tikxml.annotation.PropertyElement;
import com.tickaroo.tikxml.annotation.Xml;

/**
 * The app's config.xml: its version and its menu, the menu being the same JSON tree that the
 * menu route serves.
 */
@Xml(name = "app")
public class App {
    @PropertyElement(name = "version")
    public int version;
    @PropertyElement(name = "menu")
    public String menu;
}
