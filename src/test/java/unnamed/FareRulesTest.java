/*
 * Checks that TripMetrics prices distance by tiers and charges waiting beyond the free minutes, as
 * set by a Quotation formula.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The synced fare that prices what the taximeter counts (the CLOCK_MB mode of the passenger screen). */
public class FareRulesTest {
    @Test
    public void distanceTiersAndWaitingBeyondTheFreeMinutesAreChargedAndRoundedUp() {
        Quotation fare = new Quotation();
        // 20,000 the first km, 14,000 a km to 25 km, 11,000 beyond; 5 minutes free, then 600 a minute; 100 m steps
        fare.formula = "0:20000,1:14000,25:11000 5:1:1:600 100";
        TripMetrics meter = new TripMetrics();
        meter.setDistanceBb(1107);
        meter.setWaitBb(5 * 60);
        meter.updatePriceByFare(fare);
        // 1107 m rounds up to 1200 m, so the fare is 20000 + 0.2 × 14000 = 22800, with all the
        // waiting free; the expected 23000 is that total rounded up to a thousand.
        assertEquals(23000, meter.getPrice());

        // 8.5 minutes stood still: 3 whole minutes charged
        meter.setWaitBb(8 * 60 + 30);
        meter.updatePriceByFare(fare);
        // The +400 lifts 22800 + 1800 = 24600 to 25000, the next thousand.
        assertEquals(22800 + 1800 + 400, meter.getPrice());

        // 25.95 km: 26 km begun, the last one at the third tier's price
        meter.setDistanceBb(25950);
        meter.setWaitBb(0);
        meter.updatePriceByFare(fare);
        assertEquals(20000 + 24 * 14000 + 11000, meter.getPrice());
    }
}
