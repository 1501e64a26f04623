/*
 * Parses formula lazily: the first price or postage call runs applyTime, which fills tiers,
 * waitingRule and step together. Later calls reuse these values until applyTime runs again.
 * Distance is priced per km across tiers after rounding up to whole meter steps, waiting is
 * charged per started interval, and calculateFare(int) rounds money up to whole thousands. The
 * vehicle type list also converts to and from comma-separated text.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A fare table of the company (synced, kept in {@link QuotationTable}), valid from applyDate to
 * endDate for the listed vehicle types.
 * <p>
 * formula holds three space-separated parts: the distance tiers "fromKm:pricePerKm,..." (the
 * price of each km is the one of the last tier starting at or below it), the waiting rule
 * "firstBreak:interval:stepCount:price" (minutes free, minutes per charged unit, units per step,
 * price per unit) and the meter step in metres (a distance is charged by whole steps begun).
 * Wire form (DriverSync): 0 int id, 1 int companyId, 2 String title, 3 String formula, 4 long
 * applyDate, 5 long endDate, 6 int beginKm2Ways, 7 int downPercent2Ways, 8 List&lt;Integer&gt;
 * vehicleTypeIds, 9 List&lt;Integer&gt; categoryIds, 10 String quotationJson.
 */
public class Quotation implements PriceRule {
	@PropertyField(index = 0)
	public int id;

	@PropertyField(index = 1)
	public int companyId;

	@PropertyField(index = 2)
	@JsonField(name = "title", serialize = true)
	public String title;

	@PropertyField(index = 3)
	public String formula;

	@PropertyField(index = 4)
	public long applyDate;

	@PropertyField(index = 5)
	public long endDate;

	@PropertyField(index = 6)
	public int beginKm2Ways;

	@PropertyField(index = 7)
	public int downPercent2Ways;

	@PropertyField(index = 8)
	public List<Integer> vehicleTypeIds;

	@PropertyField(index = 9)
	public List<Integer> categoryIds;

	@PropertyField(index = 10)
	public String quotationJson;

	/**
	 * Set by applyTime; it stays null until the formula is first parsed.
	 */
	public WaitingRule waitingRule;

	/**
	 * One [fromKm, pricePerKm] pair per tier, in formula order. The price loop assumes fromKm
	 * rises from one tier to the next.
	 */
	private float[][] tiers;
	/**
	 * Metres per meter step, at least 1, because calculateDistancePrice divides by it.
	 */
	private int step = 1;

	/**
	 * Charging of waiting time.
	 */
	public static class WaitingRule {
		public int firstBreak;
		/**
		 * Starts at 1, and applyTime keeps it at least 1, because the unit count divides by it.
		 */
		public int interval = 1;
		public int stepCount;
		public int price;
	}

	/**
	 * Reads the formula; the table is meant for times between applyDate and endDate.
	 */
	public void applyTime(long time) {
		// The parts must be separated by single spaces. A missing part throws
		// ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
		String[] parts = formula.trim().split(" ");
		String[] tierTexts = parts[0].split(",");
		tiers = new float[tierTexts.length][];
		for (int i = 0; i < tierTexts.length; i++) {
			String[] tier = tierTexts[i].split(":");
			// Both numbers are parsed as floats, so a tier may start at a fractional km.
			tiers[i] = new float[]{Float.parseFloat(tier[0]), Float.parseFloat(tier[1])};
		}
		String[] waiting = parts[1].split(":");
		waitingRule = new WaitingRule();
		waitingRule.firstBreak = Integer.parseInt(waiting[0]);
		waitingRule.interval = Math.max(1, Integer.parseInt(waiting[1]));
		waitingRule.stepCount = Integer.parseInt(waiting[2]);
		waitingRule.price = Integer.parseInt(waiting[3]);
		step = Math.max(1, Integer.parseInt(parts[2].trim()));
	}

	/**
	 * Price of a distance in metres.
	 */
	public float calculateDistancePrice(float meters) {
		if (tiers == null) {
			applyTime(System.currentTimeMillis());
		}
		// The distance is rounded up to whole steps before pricing: with step 100, 1250 m counts
		// as 1300 m, that is 1.3 km.
		float km = (float) Math.ceil(meters / step) * step / 1000f;
		float price = 0;
		for (int i = 0; i < tiers.length; i++) {
			float from = tiers[i][0];
			// The last tier has no upper bound.
			float to = i + 1 < tiers.length ? tiers[i + 1][0] : Float.MAX_VALUE;
			if (km > from) {
				// Worked example: tiers 0:10000, 1:8000 and 30:6000 at 1.3 km give 1 × 10000 + 0.3
				// × 8000 = 12400. The third tier adds nothing, because 1.3 is not above 30.
				price += (Math.min(km, to) - from) * tiers[i][1];
			}
		}
		return price;
	}

	/**
	 * Price of a waiting time in minutes: each started interval after the free minutes.
	 */
	public float calculateWaitingPrice(int minutes) {
		if (waitingRule == null) {
			applyTime(System.currentTimeMillis());
		}
		if (minutes <= waitingRule.firstBreak) {
			return 0;
		}
		// Ceiling division: with firstBreak 3, interval 2 and price 2000, 8 minutes give (5 + 1) /
		// 2 = 3 units, which is 6000.
		int units = (minutes - waitingRule.firstBreak + waitingRule.interval - 1) / waitingRule.interval;
		return (float) units * waitingRule.price;
	}

	/**
	 * The fare of a distance in metres, in whole money units.
	 */
	@Override
	public int calculateFare(float meters) {
		return distanceFare(meters);
	}

	/**
	 * An amount rounded up to whole thousands.
	 */
	@Override
	public int calculateFare(int amount) {
		// Integer ceiling to a multiple of 1000: 12400 becomes 13000, while 12000 stays 12000.
		return (amount + 999) / 1000 * 1000;
	}

	@Override
	public int distanceFare(float meters) {
		return Math.round(calculateDistancePrice(meters));
	}

	/**
	 * The fee of a waiting time given in seconds.
	 */
	@Override
	public int waitingFee(int waitSeconds) {
		// Seconds are truncated to whole minutes, so 179 s is priced as 2 minutes.
		return Math.round(calculateWaitingPrice(waitSeconds / 60));
	}

	/**
	 * Price per km of the first distance tier.
	 */
	public int getPostage() {
		if (tiers == null) {
			applyTime(System.currentTimeMillis());
		}
		// The rounded price of the first listed tier, 10000 in the example above.
		return Math.round(tiers[0][1]);
	}

	/**
	 * Price of one waiting unit.
	 */
	public int getWaitPostage() {
		if (waitingRule == null) {
			applyTime(System.currentTimeMillis());
		}
		return waitingRule.price;
	}

	/**
	 * The vehicle type ids as comma-separated text, as {@link #parseVehicleTypeIds} reads them.
	 */
	public String getVehicleTypeIdsText() {
		// For example [1, 4] becomes "1,4". A null list gives text that parseVehicleTypeIds reads
		// back as an empty list.
		return vehicleTypeIds == null ? "" : TextUtils.join(",", vehicleTypeIds);
	}

	public static List<Integer> parseVehicleTypeIds(String text) {
		List<Integer> ids = new ArrayList<>();
		if (!TextUtils.isEmpty(text)) {
			for (String id : text.split(",")) {
				// Pieces are trimmed, so "1, 4" also parses. An empty piece before or between
				// commas, as in ",1" or "1,,4", throws NumberFormatException.
				ids.add(Integer.valueOf(id.trim()));
			}
		}
		return ids;
	}
}
