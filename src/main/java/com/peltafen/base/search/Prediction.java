package com.peltafen.base.search;

/**
 * One autocomplete result: its place id and the display text, already cut after the third comma.
 */
public class Prediction {
	public CharSequence placeId;
	public CharSequence fullText;

	Prediction(CharSequence placeId, CharSequence fullText) {
		this.placeId = placeId;
		this.fullText = fullText;
	}

	/**
	 * Returns the text that should be displayed when displaying this place, as a {@link String}.
	 */
	@Override
	public String toString() {
		// Throws if fullText is null.
		return fullText.toString();
	}
}
