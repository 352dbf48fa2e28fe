/*
 * Shows one product's picture and description, chosen by a product name passed in the fragment's
 * arguments. onCreateView inflates the layout, reads the "Product" string and makes it the
 * activity title. onStart then finds the image and label views, applies the bundled Oxygen font,
 * and matches the name against a fixed list of ten names to pick the drawable and string
 * resources. mProduct is the only state the two callbacks share, so onCreateView must run before
 * onStart, which the fragment lifecycle ensures.
 */
package com.fenlemex.BodyTransformation.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.fenlemex.BodyTransformation.R;

public class ProductDescriptionFragment extends SherlockFragment {
	
	/**
	 * Product name from the arguments; set in onCreateView and read in onStart, and it stays null
	 * when no arguments were given.
	 */
	private String mProduct;
	private View mView;
	private TextView ProductDescriptionLabel;
	private ImageView ProductImageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_product_description, container, false);
		
		Bundle args = getArguments();
		if (args != null) {
			mProduct = args.getString("Product");
			getActivity().setTitle(mProduct);
		}
		
		return mView;
	}
	
	@Override
	public void onStart() {
		super.onStart();	
		
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/Oxygen/Oxygen-Regular.ttf");
		
		ProductImageView = (ImageView) mView.findViewById(R.id.productImageView);
		ProductDescriptionLabel = (TextView) mView.findViewById(R.id.productDescriptionLabel);
		
		ProductDescriptionLabel.setTypeface(font);
		
		// Matching ignores case but needs the whole name, so a name that is a prefix of another
		// picks only its own branch, and branch order does not matter. A name outside the list
		// leaves the image and label as the layout defines them. mProduct is read with no null
		// check, so the arguments are expected to carry a "Product" string.
		if (mProduct.equalsIgnoreCase("Accelerate")) {
			ProductImageView.setImageResource(R.drawable.accelerate_product);
			ProductDescriptionLabel.setText(getString(R.string.accelerate_description));
		} else if (mProduct.equalsIgnoreCase("Axion")) {
			ProductImageView.setImageResource(R.drawable.axion_product);
			ProductDescriptionLabel.setText(getString(R.string.axion_description));
		} else if (mProduct.equalsIgnoreCase("Cheat")) {
			ProductImageView.setImageResource(R.drawable.cheat_product);
			ProductDescriptionLabel.setText(getString(R.string.cheat_description));
		} else if (mProduct.equalsIgnoreCase("Cheat+")) {
			ProductImageView.setImageResource(R.drawable.cheatplus_product);
			ProductDescriptionLabel.setText(getString(R.string.cheatplus_description));
		} else if (mProduct.equalsIgnoreCase("Flush")) {
			ProductImageView.setImageResource(R.drawable.flush_product);
			ProductDescriptionLabel.setText(getString(R.string.flush_description));
		} else if (mProduct.equalsIgnoreCase("Global Blend")) {
			ProductImageView.setImageResource(R.drawable.globalblend_product);
			ProductDescriptionLabel.setText(getString(R.string.global_blend_description));
		} else if (mProduct.equalsIgnoreCase("Lean Smoothie")) {
			ProductImageView.setImageResource(R.drawable.lean_product);
			ProductDescriptionLabel.setText(getString(R.string.lean_description));
		} else if (mProduct.equalsIgnoreCase("Spryng")) {
			ProductImageView.setImageResource(R.drawable.spryng_product);
			ProductDescriptionLabel.setText(getString(R.string.spryng_description));
		} else if (mProduct.equalsIgnoreCase("Xyng")) {
			ProductImageView.setImageResource(R.drawable.xyng_product);
			ProductDescriptionLabel.setText(getString(R.string.xyng_description));
		} else if (mProduct.equalsIgnoreCase("Xypstix")) {
			ProductImageView.setImageResource(R.drawable.xypstick_product);
			ProductDescriptionLabel.setText(getString(R.string.xypstix_description));
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
