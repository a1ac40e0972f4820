/* Stand-in for Android Image Cropper (com.canhub.cropper; the served version lacks the calls the app makes): picks an
 * image with the system picker (or takes the given uri) and hands it back. */
package com.canhub.cropper;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {

    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        return input.uri != null ? new Intent(Intent.ACTION_VIEW, input.uri)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        return new CropImageView.CropResult(resultCode == android.app.Activity.RESULT_OK && intent != null ? intent.getData() : null);
    }
}
