package com.fenlemex.BodyTransformation.Helpers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a decoded photo upright from the orientation its camera wrote in the EXIF data.
 */
public class ExifHelper {

	/**
	 * Returns the bitmap rotated by the photo's EXIF orientation, or the same bitmap when the file
	 * has no rotation or cannot be read.
	 */
	public static Bitmap rotateBitmap(String photoPath, Bitmap bitmap) {
		int orientation;
		try {
			orientation = new ExifInterface(photoPath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			return bitmap;
		}

		int degrees;
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
		}

		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
