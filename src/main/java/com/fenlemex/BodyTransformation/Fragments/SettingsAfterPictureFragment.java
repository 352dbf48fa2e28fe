package com.fenlemex.BodyTransformation.Fragments;

/**
 * Settings page for the after picture; the adapter shows it once an after picture exists.
 */
public class SettingsAfterPictureFragment extends SettingsBeforePictureFragment {

	@Override
	protected boolean isBeforePicture() {
		return false;
	}
}
