/*
 * Hosts ProductDescriptionFragment in the container layout, with this activity's extras, such as
 * the product name, as the fragment's arguments.
 */
package com.fenlemex.BodyTransformation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.fenlemex.BodyTransformation.Fragments.ProductDescriptionFragment;

/**
 * Details of the product named by the "Product" extra.
 */
public class ProductDetailsActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);

		// This is skipped on recreation, when the fragment manager has already restored the
		// fragment into the container.
		if (savedInstanceState == null) {
			Fragment fragment = new ProductDescriptionFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		}
	}
}
