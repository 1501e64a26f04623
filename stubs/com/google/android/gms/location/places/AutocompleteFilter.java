/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location.places;

/** Restricts autocomplete results, here by country (ISO 3166-1 alpha-2 code). */
public class AutocompleteFilter {
    public static final int TYPE_FILTER_NONE = 0;

    final String country;
    private final int typeFilter;

    AutocompleteFilter(String country, int typeFilter) {
        this.country = country;
        this.typeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    /** Builds an AutocompleteFilter. */
    public static final class Builder {
        private String country;
        private int typeFilter = TYPE_FILTER_NONE;

        public Builder setCountry(String countryCode) {
            country = countryCode;
            return this;
        }

        public Builder setTypeFilter(int filter) {
            typeFilter = filter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country, typeFilter);
        }
    }
}
