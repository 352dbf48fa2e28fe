/*
 * Robolectric tests that drive whole screens. open builds an activity with at most one extra, diet
 * stores a plan in the profile before a screen reads it, and list finds the list view that every
 * list screen shares by id. The meal schedule and grocery tests click from a list into its detail
 * fragment, check the title and the intents started with their extras, then press back and expect
 * the first list again. The measuring guide and product details tests check that those screens
 * render. RulesTest and SettingsActivityTest reuse diet.
 */
package com.fenlemex.BodyTransformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlemex.BodyTransformation.Helpers.DatabaseHelper;
import com.fenlemex.BodyTransformation.Models.Profile;
import com.fenlemex.BodyTransformation.Models.ScheduleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Only Integer and String values are supported: any other non-null type fails the String cast,
	 * and a null value starts the activity with no extra. setup takes the activity through create,
	 * start and resume, so its views exist on return.
	 */
	static <T extends Activity> T open(Class<T> type, String key, Object value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (value instanceof Integer) {
			intent.putExtra(key, (Integer) value);
		} else if (value != null) {
			intent.putExtra(key, (String) value);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The profile keeps the plan as its ordinal; call this before opening a screen so the screen
	 * reads the new plan.
	 */
	static void diet(Profile.DietPlan plan) {
		Profile profile = DatabaseHelper.getProfile();
		profile.setDietPlan(plan.ordinal());
		DatabaseHelper.saveProfile(profile);
	}

	/**
	 * Screens and fragments use the same list id, so the caller passes the container whose list it
	 * wants.
	 */
	static ListView list(View parent) {
		return (ListView) parent.findViewById(R.id.listThing);
	}

	/**
	 * The active plan lists eight days. Clicking position 2 opens day 3 in a fragment and hides
	 * the day list, and clicking the second meal starts the item detail screen with Day 3 and the
	 * Breakfast event. Back removes the fragment and shows the days again without finishing the
	 * activity. The detail screen is then built from that same intent, and its last product row
	 * starts the product page for that product.
	 */
	@Test
	public void mealScheduleWalksFromADayToAMealToAProduct() {
		diet(Profile.DietPlan.kDietActive);
		MealScheduleActivity schedule = open(MealScheduleActivity.class, null, null);
		ListView days = list(schedule.findViewById(android.R.id.content));
		assertEquals(8, days.getAdapter().getCount());

		days.performItemClick(null, 2, 2);
		// Fragment transactions run on the main looper, so it is drained before the title and
		// fragment are read.
		ShadowLooper.idleMainLooper();
		assertEquals("Day 3", schedule.getTitle().toString());
		assertEquals(View.GONE, days.getVisibility());
		ListView meals = list(schedule.getSupportFragmentManager().findFragmentById(R.id.container).getView());
		assertEquals("Wake-Up", ((ScheduleItem) meals.getAdapter().getItem(0)).Event);
		meals.performItemClick(null, 1, 1);
		Intent breakfast = shadowOf(schedule).getNextStartedActivity();
		assertEquals(MealScheduleDayItemDetailActivity.class.getName(), breakfast.getComponent().getClassName());
		assertEquals(3, breakfast.getIntExtra("Day", 0));
		assertEquals("Breakfast", breakfast.getStringExtra("Event"));

		schedule.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, days.getVisibility());
		assertEquals(0, ((android.view.ViewGroup) schedule.findViewById(R.id.container)).getChildCount());
		assertTrue(!schedule.isFinishing());

		MealScheduleDayItemDetailActivity items = Robolectric.buildActivity(MealScheduleDayItemDetailActivity.class, breakfast).setup().get();
		assertEquals("Breakfast", items.getTitle().toString());
		ListView products = list(items.getSupportFragmentManager().findFragmentById(R.id.container).getView());
		// The product being checked is the last row of the list.
		int axion = products.getAdapter().getCount() - 1;
		assertEquals("Axion", ((ScheduleItem) products.getAdapter().getItem(axion)).Event);
		products.performItemClick(null, axion, axion);
		Intent product = shadowOf(items).getNextStartedActivity();
		assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("Axion", product.getStringExtra("Product"));
	}

	/**
	 * Plans map to 3, 7 and 8 categories. Grains sits at position 1 for the traditional plan and
	 * at 2 for the other two, and lists 6 items for traditional and 7 otherwise. This screen's
	 * fragment is found through the platform fragment manager, not the support one the schedule
	 * screen uses.
	 */
	@Test
	public void groceryListShowsEachPlansCategoriesAndTheirItems() {
		int[] categories = {3, 7, 8};
		Profile.DietPlan[] plans = {Profile.DietPlan.kDietTraditional, Profile.DietPlan.kDietVegetarian, Profile.DietPlan.kDietActive};
		for (int p = 0; p < plans.length; p++) {
			diet(plans[p]);
			GroceryListActivity groceries = open(GroceryListActivity.class, null, null);
			ListView list = list(groceries.findViewById(android.R.id.content));
			assertEquals(categories[p], list.getAdapter().getCount());
			int grains = plans[p] == Profile.DietPlan.kDietVegetarian ? 2 : plans[p] == Profile.DietPlan.kDietActive ? 2 : 1;
			assertEquals("Grains", list.getAdapter().getItem(grains));
			list.performItemClick(null, grains, grains);
			ShadowLooper.idleMainLooper();
			ListView items = list(groceries.getFragmentManager().findFragmentById(R.id.container).getView());
			assertEquals(plans[p] == Profile.DietPlan.kDietTraditional ? 6 : 7, items.getAdapter().getCount());
			assertEquals("Grains", groceries.getTitle().toString());

			groceries.onBackPressed();
			ShadowLooper.idleMainLooper();
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(0, ((android.view.ViewGroup) groceries.findViewById(R.id.container)).getChildCount());
		}
	}

	@Test
	public void measuringGuideShowsItsPictureAndText() {
		MeasuringActivity guide = open(MeasuringActivity.class, null, null);
		assertEquals("Measuring Guide", guide.getTitle().toString());
		assertTrue(shadowOf(guide).getContentView() != null);
	}

	/**
	 * The Product extra picks the title, the description string and the image that the screen
	 * shows.
	 */
	@Test
	public void productDetailsShowTheNamedProduct() {
		ProductDetailsActivity details = open(ProductDetailsActivity.class, "Product", "Flush");
		assertEquals("Flush", details.getTitle().toString());
		assertEquals(details.getString(R.string.flush_description),
				((TextView) details.findViewById(R.id.productDescriptionLabel)).getText().toString());
		assertNotNull(((android.widget.ImageView) details.findViewById(R.id.productImageView)).getDrawable());
	}
}
