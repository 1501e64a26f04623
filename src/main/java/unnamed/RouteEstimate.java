/*
 * Holds an estimated route with its distance, price range, encoded polyline and type, and adds a
 * percentage bonus to prices.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Ước tính đường đi
 */
public class RouteEstimate {
	@JsonField(name = "distance", serialize = true)
	public float distance;
	
	@JsonField(name = "minPrice", serialize = true)
	public float minPrice  = -1;
	
	@JsonField(name = "maxPrice", serialize = true)
	public float maxPrice = -1;
	
	@JsonField(name = "polyline", serialize = true)
	public String polyline = "";
	
	@JsonField(name = "type", serialize = true)
	public int type;
	
	public RouteEstimate() {}

	public RouteEstimate(int type) {
		this.type = type;
	}
	
	public List<LatLng> getPoints() {
		return TextUtils.isEmpty(this.polyline) ? null : PolylineUtils.decode(polyline);
	}
	
	public boolean hasPriceRange() {
		return maxPrice > 0 || minPrice > 0;
	}
	
	public float applyBonus(float price, int bonusPrice) {
		// bonusPrice is a percent: a price of 100 with a bonus of 20 gives 120, and a zero or
		// negative bonus returns the price unchanged.
		return bonusPrice > 0 ? price + price * bonusPrice / 100 : price;
	}
	
	public float priceWithSurcharge(int bonusPrice) {
		// Uses minPrice only; the default -1 or any value up to 0 gives 0.
		if (!(minPrice <= 0)) {
			return bonusPrice > 0 ? minPrice + minPrice * bonusPrice / 100 : minPrice;
		} else {
			return 0;
		}
	}
}
