// Stand-in for Picasso 2.71828 (get, load(File)): image requests decoded by the platform's BitmapFactory.
package com.squareup.picasso;

import java.io.File;

public class Picasso {
    private static Picasso singleton;

    public static synchronized Picasso get() {
        if (singleton == null) {
            singleton = new Picasso();
        }
        return singleton;
    }

    public RequestCreator load(File file) {
        return new RequestCreator(file);
    }
}
