/* Stand-in for ImagePicker (com.lzy.imagepicker, not served): a picked image. Its uri travels as text. */
package com.lzy.imagepicker.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public transient Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        uri = Uri.parse((String) in.readObject());
    }
}
