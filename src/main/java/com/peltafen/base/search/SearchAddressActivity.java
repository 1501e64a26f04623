/*
 * Lets the user search for a place by typing. Text of two or more characters runs through
 * AddressFilter. On a background thread the filter calls fetchPredictions, which asks the Places
 * API for autocomplete predictions within a bounding box. The UI thread then shows them through
 * AddressAdapter or shows an alert instead. Tapping a row requests the place's details, and
 * PlaceDetailCallback finishes the activity with the resulting Address.
 */
package com.peltafen.base.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltafen.base.base.NavigationBackActivity;
import com.peltafen.base.base.KeyboardHideTouchListener;
import com.peltafen.base.dialog.Dialogs;
import com.peltafen.parcelable.Address;
import com.peltafen.widget.ExtendedTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import unnamed.CollectionUtils;
import unnamed.DistanceCalculator;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;
import unnamed.ViewIds;

public class SearchAddressActivity extends NavigationBackActivity implements TextWatcher, AdapterView.OnItemClickListener,
		Filterable, TextView.OnEditorActionListener, GoogleApiClient.OnConnectionFailedListener {

	protected EditText searchEditText;
	/**
	 * The list, predictions, alert and adapter fields are package-private because AddressFilter
	 * reads and replaces them when it publishes results.
	 */
	ListView listView;
	ArrayList<Prediction> predictions;
	public Address currentAddress;
	public int radius;
	ExtendedTextView alertText;
	private ImageView poweredByGoogle;
	private GoogleApiClient apiClient;
	AddressAdapter adapter;
	private SearchSource source;
	/**
	 * The area that predictions are requested within. It starts with a fixed box and is rebuilt
	 * around the current address when one is passed in.
	 */
	private LatLngBounds bounds;
	private AutocompleteFilter autocompleteFilter;
	/**
	 * Built once in the constructor and shared by every row click.
	 */
	private ResultCallback<PlaceBuffer> detailCallback;
	/**
	 * Created on first use by getFilter() and reused afterwards.
	 */
	private Filter addressFilter;

	public final static String SOURCE_SEARCH_KEY = "SOURCE_SEARCH";
	public final static String CURRENT_ADDRESS_KEY = "SEARCH_CURRENT_ADDRESS";
	public final static String RADIUS_KEY = "RADIUS_EXTRA_NAME";

	public SearchAddressActivity() {
		source = SearchSource.FROM;
		bounds = new LatLngBounds(new LatLng(8.51444, 104.750125), new LatLng(23.571952, 105.364352));
		detailCallback = PlaceDetailCallback.create(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout.inflate(this, LayoutIds.search_address_activity, fragmentContainer);
		poweredByGoogle = (ImageView) findViewById(ViewIdConstants.powered_by_google);
		poweredByGoogle.setVisibility(View.VISIBLE);
		alertText = (ExtendedTextView) findViewById(ViewIdConstants.alert);
		setAlertVisible(true);
		alertText.setText(StringResourceIds.search_google_input);
		listView = (ListView) findViewById(ViewIdConstants.listview);
		listView.setOnItemClickListener(this);
		listView.setOnTouchListener(new KeyboardHideTouchListener(this));
		// With auto-management, the client connects and disconnects with this activity's
		// lifecycle, and connection failures go to onConnectionFailed.
		apiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, 0 /* clientId */, this)
				.addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API)
				.build();
		// This overwrites the FROM default set in the constructor. If the extra is missing, the
		// result is null, and that null is handed back in finishWithAddress.
		source = (SearchSource) getIntent().getSerializableExtra(SOURCE_SEARCH_KEY);
		currentAddress = (Address) getIntent().getParcelableExtra(CURRENT_ADDRESS_KEY);
		// The radius defaults to 20000 when the intent has no value for it.
		radius = getIntent().getIntExtra(RADIUS_KEY, 20000);
		if (currentAddress != null && currentAddress.location != null) {
			// The box is built from four points offset from the current location by radius, using
			// angle arguments 0, 90, 180 and 270.
			bounds = new LatLngBounds.Builder()
					.include(DistanceCalculator.offset(currentAddress.location, radius, 0.0))
					.include(DistanceCalculator.offset(currentAddress.location, radius, 90.0))
					.include(DistanceCalculator.offset(currentAddress.location, radius, 180.0))
					.include(DistanceCalculator.offset(currentAddress.location, radius, 270.0)).build();
		}
		// Predictions are restricted to country code VN, with no place-type restriction.
		autocompleteFilter = new AutocompleteFilter.Builder().setCountry("VN")
				.setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE).build();
	}

	/**
	 * The result always carries the source, so the caller can tell which field the address is for.
	 * The address is null when the user backs out.
	 */
	protected void finishWithAddress(Address address) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra(SOURCE_SEARCH_KEY, source);
		returnIntent.putExtra(SearchAddressTranferData.EXTRA_DATA_KEY, address);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(ViewIds.search, menu);

		MenuItem searchItem = menu.findItem(ViewIdConstants.menu_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setQueryHint(getString(StringResourceIds.search_bar_hit));
		// The search view is expanded at once, so the text field is ready without tapping the menu
		// item.
		searchItem.expandActionView();
		searchEditText = (EditText) searchView.findViewById(ViewIdConstants.search_src_text);
		searchEditText.setHintTextColor(getResources().getColor(ColorResources.white_full));
		// After this, every edit reaches onTextChanged, which decides whether to query.
		searchEditText.addTextChangedListener(this);
		searchEditText.setOnEditorActionListener(this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	public String getQueryText() {
		return searchEditText.getText().toString().trim();
	}

	@Override
	public void onBackPressed() {
		// Backing out still returns RESULT_OK, but with a null address. The result is not a
		// cancellation.
		finishWithAddress(null);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		UiUtils.hideSoftKeyboard(this);
		// This dialog is closed by PlaceDetailCallback.onResult.
		Dialogs.show(this);
		// getItemAtPosition goes through AddressAdapter.getItem, so the item is the Prediction for
		// that row.
		Prediction item = (Prediction) adapterView.getItemAtPosition(position);
		String placeId = String.valueOf(item.placeId);
		PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(apiClient, placeId);
		placeResult.setResultCallback(detailCallback);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Queries start at two characters. For example, "a" shows the prompt, while "ab" runs the
		// filter.
		if (s.length() > 1) {
			getFilter().filter(s);
		} else {
			setAlertVisible(true);
			alertText.setText(StringResourceIds.search_google_input);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	void setAlertVisible(boolean visible) {
		if (visible) {
			alertText.setVisibility(View.VISIBLE);
			poweredByGoogle.setVisibility(View.VISIBLE);
		} else {
			alertText.setVisibility(View.GONE);
			poweredByGoogle.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		setAlertVisible(true);
		alertText.setText(StringResourceIds.search_google_alert);
	}

	/**
	 * Runs on the filter's worker thread, where the blocking await is allowed. It returns null
	 * when the client is not connected or the request fails, and the filter then publishes the
	 * alert. A successful call can return an empty list.
	 */
	ArrayList<Prediction> fetchPredictions(CharSequence constraint) {
		ArrayList<Prediction> predictions = null;
		if (apiClient.isConnected()) {
			PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi.getAutocompletePredictions(
					apiClient, constraint.toString().trim(), bounds, autocompleteFilter);

			// Wait for predictions, set the timeout.
			AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
			final Status status = autocompletePredictions.getStatus();
			if (status.isSuccess()) {
				Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
				// The list is sized to the buffer's count so that it does not need to grow.
				predictions = new ArrayList<>(autocompletePredictions.getCount());
				while (iterator.hasNext()) {
					AutocompletePrediction prediction = iterator.next();
					predictions.add(new Prediction(prediction.getPlaceId(), CollectionUtils.cutAfterThirdComma(prediction
							.getFullText(null).toString())));
				}
				// The buffer is released once the text has been copied into Prediction objects.
				autocompletePredictions.release();
			} else {
				setAlertVisible(true);
				alertText.setText(StringResourceIds.no_network);
				autocompletePredictions.release();
				return null;
			}
		}
		return predictions;
	}

	@Override
	public Filter getFilter() {
		// One filter is reused, so a newer query replaces any pending one and results publish in
		// order.
		if (addressFilter == null) {
			addressFilter = new AddressFilter(this);
		}
		return addressFilter;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		UiUtils.hideSoftKeyboard(this);
		// Returning false leaves the editor action to its default handling once the keyboard is
		// hidden.
		return false;
	}
}
