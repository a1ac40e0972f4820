/* Stand-in for Android Image Cropper (com.canhub.cropper; the served version lacks the calls the app makes): the
 * result of a pick, its uri and a file holding it. */
package com.canhub.cropper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CropImageView {
    public enum ScaleType { CENTER, FIT_CENTER, CENTER_CROP }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public boolean isSuccessful() {
            return uri != null;
        }

        public Uri getUriContent() {
            return uri;
        }

        /** The image as a file of the app's cache (a file uri's own path). */
        public String getUriFilePath(Context context, boolean uniqueName) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            File file = new File(context.getCacheDir(), uniqueName ? "cropped" + System.nanoTime() + ".jpg" : "cropped.jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
