/* Stand-in for Android Image Cropper (com.canhub.cropper; the served version lacks the calls the app makes). */
package com.canhub.cropper;

public class CropImageOptions {
}
