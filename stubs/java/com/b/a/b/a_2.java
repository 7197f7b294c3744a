// Stand-in for expandable-recycler-view's ExpandableGroup (obfuscated name): a titled group (a()) of child items (b()).
package com.b.a.b;

import java.util.List;

public class a_2<T> {
    private final String title;
    private final List<T> items;

    public a_2(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    /** getTitle */
    public String a() {
        return title;
    }

    /** getItems */
    public List<T> b() {
        return items;
    }
}
