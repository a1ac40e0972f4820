/* Stand-in for Android Image Cropper (com.canhub.cropper; the served version lacks the calls the app makes): the
 * options are kept; the picked image is not cropped. */
package com.canhub.cropper;

import android.net.Uri;

public class CropImageContractOptions {
    final Uri uri;
    final CropImageOptions options;
    CropImageView.ScaleType scaleType;
    CropImageView.CropShape cropShape;
    CropImageView.Guidelines guidelines;

    public CropImageContractOptions(Uri uri, CropImageOptions options) {
        this.uri = uri;
        this.options = options;
    }

    public CropImageContractOptions setScaleType(CropImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public CropImageContractOptions setCropShape(CropImageView.CropShape cropShape) {
        this.cropShape = cropShape;
        return this;
    }

    public CropImageContractOptions setGuidelines(CropImageView.Guidelines guidelines) {
        this.guidelines = guidelines;
        return this;
    }
}
