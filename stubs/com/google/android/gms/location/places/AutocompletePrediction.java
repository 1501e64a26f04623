/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** One autocomplete suggestion: a place id and its text. */
public interface AutocompletePrediction {
    String getPlaceId();

    /** Name and address; the stand-in does not style the matched parts. */
    CharSequence getFullText(CharacterStyle matchStyle);
}
