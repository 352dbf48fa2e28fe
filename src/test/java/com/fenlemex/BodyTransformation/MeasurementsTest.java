/*
 * Robolectric tests of the measurement screens, the completion screen and the picture flow. A
 * starting profile fixes the numbers that the totals are worked out from. measure types four
 * fields on a measurements page, and takePicture plays the camera screen against Robolectric's
 * shadow camera and checks that it finishes with RESULT_OK. Results reach the screen that asked
 * for them through that screen's shadow and receiveResult, which is how each page is made to
 * redraw its picture.
 */
package com.fenlemex.BodyTransformation;

import static com.fenlemex.BodyTransformation.SettingsActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Models.Day;
import com.fenlemex.BodyTransformation.Models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MeasurementsTest {

	/**
	 * This is the baseline for the totals: 180 pounds and 40, 34 and 38 inches.
	 */
	static void startingProfile() {
		Profile profile = DatabaseHelper.getProfile();
		profile.setHeightInInches(70);
		profile.setWeightInPounds(180);
		profile.setChestMeasurement(40);
		profile.setWaistMeasurement(34);
		profile.setHipsMeasurement(38);
		DatabaseHelper.saveProfile(profile);
	}

	/**
	 * Each value is typed into its field through SettingsActivityTest.type. Nothing is pressed
	 * afterwards, and the tests read the saved day straight after typing.
	 */
	static View measure(MeasureActivity activity, String chest, String waist, String hips, String weight) {
		View page = activity.findViewById(R.id.container);
		type(page, R.id.chestField, chest);
		type(page, R.id.waistField, waist);
		type(page, R.id.hipsField, hips);
		type(page, R.id.weightField, weight);
		return page;
	}

	/**
	 * Plays PictureActivity for a request: the device's camera is Robolectric's shadow camera, and
	 * this test is what creates the preview surface.
	 */
	static void takePicture(ShadowActivity.IntentForResult request) {
		assertEquals(PictureActivity.class.getName(), request.intent.getComponent().getClassName());
		// Registers one camera with the shadow camera so that the picture view has a camera to
		// open.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		PictureActivity camera = Robolectric.buildActivity(PictureActivity.class, request.intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((PictureView) camera.findViewById(R.id.pictureView)).getFakeSurfaceHolder();
		// Robolectric never creates the preview surface, so the test calls each registered surface
		// callback itself.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		camera.findViewById(R.id.takePictureButton).performClick();
		// A successful capture finishes the camera screen with RESULT_OK.
		assertTrue(camera.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
	}

	@Test
	public void dailyMeasurementsAreSavedAndShowTheTotalsOnceTheDayIsComplete() {
		startingProfile();
		// On day 2, 39, 33 and 38 inches and 178 pounds against the baseline give 2 pounds and 1 +
		// 1 + 0 = 2 inches lost.
		MeasureActivity day2 = ScreensTest.open(MeasureActivity.class, "DAY", 2);
		View page = measure(day2, "39", "33", "38", "178");
		// 99999999999 is beyond the int range. The saved chest stays 39 afterwards.
		type(page, R.id.chestField, "99999999999");
		Day saved = DatabaseHelper.getDay(2);
		assertEquals(39, saved.getChestMeasurement());
		assertEquals(178, saved.getWeight());
		TextView summary = (TextView) page.findViewById(R.id.daySummary);
		assertEquals(View.VISIBLE, summary.getVisibility());
		assertEquals("Congratulations, you've lost a total of 2.0 pounds and 2.0 inches.", summary.getText().toString());

		MeasureActivity day8 = ScreensTest.open(MeasureActivity.class, "DAY", 8);
		// On day 8, 41, 34 and 38 inches and 182 pounds give -2 pounds and -1 + 0 + 0 = -1 inch,
		// shown as negatives with a reminder for the final measurements. No completion screen
		// starts yet.
		summary = (TextView) measure(day8, "41", "34", "38", "182").findViewById(R.id.daySummary);
		assertEquals("You've lost a total of -2.0 pounds and -1.0 inches. Remember to enter your final measurements tomorrow.",
				summary.getText().toString());
		assertNull(shadowOf(day8).getNextStartedActivity());

		ActivityController<MeasureActivity> day9 = Robolectric.buildActivity(MeasureActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MeasureActivity.class).putExtra("DAY", 9)).setup();
		assertEquals("Final Measurements", day9.get().getTitle().toString());
		// The layout listeners are counted before typing, so the test can check later that coming
		// back adds none.
		int watching = SettingsActivityTest.layoutListeners(day9.get());
		measure(day9.get(), "38", "32", "37", "175");
		// Entering the day 9 measurements opens the completion screen.
		assertEquals(CompleteActivity.class.getName(), shadowOf(day9.get()).getNextStartedActivity().getComponent().getClassName());

		// Back from the completion screen: the final measurements, with no second completion screen
		day9.pause().stop().restart().start().resume();
		// Resuming after the completion screen starts no second completion screen and leaves the
		// listener count unchanged.
		assertNull(shadowOf(day9.get()).getNextStartedActivity());
		assertEquals(watching, SettingsActivityTest.layoutListeners(day9.get()));
	}

	@Test
	public void completeShowsTotalsTakesTheAfterPictureAndStartsOver() {
		startingProfile();
		// Day 8 holds the final numbers: 175 against 180 pounds is 5 pounds lost, and 38, 32 and
		// 37 against 40, 34 and 38 is 2 + 2 + 1 = 5 inches lost.
		Day day8 = DatabaseHelper.getDay(8);
		day8.setWeight(175);
		day8.setChestMeasurement(38);
		day8.setWaistMeasurement(32);
		day8.setHipsMeasurement(37);
		DatabaseHelper.saveDay(day8);

		CompleteActivity complete = Robolectric.buildActivity(CompleteActivity.class).setup().get();
		assertEquals("Congratulations", complete.getTitle().toString());
		assertEquals("Congratulations, you've lost a total of 5.0 pounds and 5.0 inches.",
				((TextView) complete.findViewById(R.id.weightLostLabel)).getText().toString());

		complete.findViewById(R.id.takePictureImageButton).performClick();
		ShadowActivity.IntentForResult request = shadowOf(complete).getNextStartedActivityForResult();
		// The completion screen asks the camera for the after picture.
		assertEquals(false, request.intent.getBooleanExtra("BEFORE", true));
		takePicture(request);
		assertTrue(DatabaseHelper.getProfile().getAfterPicturePath().length() > 0);

		// The camera result is delivered back to the completion screen, then the main looper is
		// idled so anything posted to the main thread runs before the title and the after picture
		// are checked.
		shadowOf(complete).receiveResult(request.intent, Activity.RESULT_OK, null);
		ShadowLooper.idleMainLooper();
		assertEquals("Before & After", complete.getTitle().toString());
		assertNotNull(((ImageView) complete.findViewById(R.id.afterPicture)).getDrawable());

		// Starting a new schedule makes 175 the profile weight and sets the first-run flag again.
		complete.findViewById(R.id.startNewScheduleButton).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
		assertTrue(complete.isFinishing());
		assertEquals(175, DatabaseHelper.getProfile().getWeightInPounds());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("com.fenlemex.bodytransformation",
				Context.MODE_PRIVATE).getBoolean("firstrun", false));
	}

	@Test
	public void beforePicturePageTakesAPictureAndShowsIt() {
		// Opens the settings pager on the before-picture page.
		SettingsActivity settings = SettingsActivityTest.settings("BeforePicture");
		View page = SettingsActivityTest.current(settings).getView();
		page.findViewById(R.id.takePictureButton).performClick();
		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(true, request.intent.getBooleanExtra("BEFORE", false));

		// with no camera to open, the screen stays up through its surface and buttons
		PictureView.mCamera = null;
		// With the static camera set to null, the screen is built and its surface callbacks and
		// both buttons run without a camera. The screen must stay open.
		PictureActivity noCamera = Robolectric.buildActivity(PictureActivity.class, request.intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((PictureView) noCamera.findViewById(R.id.pictureView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 480, 800);
		}
		noCamera.findViewById(R.id.switchCameraButton).performClick();
		noCamera.findViewById(R.id.takePictureButton).performClick();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		assertTrue(!noCamera.isFinishing());

		// With a shadow camera registered, a real capture sets only the before path.
		takePicture(request);
		assertTrue(DatabaseHelper.getProfile().getBeforePicturePath().length() > 0);
		assertEquals("", DatabaseHelper.getProfile().getAfterPicturePath());

		// RESULT_OK passed back to the settings activity reaches the page's onActivityResult,
		// which draws the new picture.
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) page.findViewById(R.id.picture)).getDrawable());
	}
}
