// Stand-in for Picasso's RequestCreator (into(ImageView)): decodes the file on the calling thread into the view.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

public class RequestCreator {
    private final File file;

    RequestCreator(File file) {
        this.file = file;
    }

    public void into(ImageView target) {
        target.setImageDrawable(null);
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            Log.w("Picasso", "Could not decode " + file);
            return;
        }
        target.setImageBitmap(bitmap);
    }
}
