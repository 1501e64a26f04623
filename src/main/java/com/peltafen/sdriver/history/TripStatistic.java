/*
 * Row of summary data with a name, a count and a rank; instances sort by ascending rank.
 */
package com.peltafen.sdriver.history;

import unnamed.PropertyField;

public class TripStatistic implements Comparable {
  @PropertyField(index = 0)
  public String name;

  @PropertyField(index = 1)
  public int    count;

  @PropertyField(index = 2)
  public int    rank;

  @Override
  public int compareTo(Object another) {
    return compareByRank((TripStatistic) another);
  }

  public int compareByRank(TripStatistic another) {
    // Subtraction gives a negative result when this rank is lower; for example, 2 against 5 gives
    // -3.
    return rank - another.rank;
  }
}
