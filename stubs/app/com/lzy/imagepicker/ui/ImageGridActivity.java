/*
 * Stand-in for ImagePicker's grid (com.lzy.imagepicker, not served): opens the system's image picker and hands back
 * what was picked, up to the select limit, as ImageItems with the result code RESULT_CODE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
        startActivityForResult(pick, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int limit = ImagePicker.getInstance().getSelectLimit();
            if (data.getClipData() != null) {
                // Picks beyond the select limit are dropped silently, whereas the library's own
                // grid stops the user at the limit with a notice.
                for (int i = 0; i < data.getClipData().getItemCount() && items.size() < limit; i++) {
                    items.add(new ImageItem(data.getClipData().getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                items.add(new ImageItem(data.getData()));
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }
}
