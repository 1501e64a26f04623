/* Stand-in for Google Play services (a host program this machine lacks), not the real library. */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Entry point of the Places API. GeoDataApi answers from the small place table below (well-known
 * places in Hanoi): a query matches a place when every word of it occurs in the place's name or
 * address, ignoring case and Vietnamese accents.
 */
public final class Places {
    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    /** At most this many suggestions per query, as the Places API gives. */
    private static final int MAX_PREDICTIONS = 5;
    private static final String COUNTRY = "VN";

    private static final LocalPlace[] PLACES = {
        new LocalPlace("hn-hoan-kiem-lake", "Hồ Hoàn Kiếm", "Đinh Tiên Hoàng, Hàng Trống, Hoàn Kiếm, Hà Nội, Việt Nam", 21.028700, 105.852400),
        new LocalPlace("hn-noi-bai-airport", "Sân bay Quốc tế Nội Bài", "Phú Minh, Sóc Sơn, Hà Nội, Việt Nam", 21.218700, 105.804200),
        new LocalPlace("hn-railway-station", "Ga Hà Nội", "120 Lê Duẩn, Văn Miếu, Đống Đa, Hà Nội, Việt Nam", 21.024500, 105.841200),
        new LocalPlace("hn-temple-of-literature", "Văn Miếu - Quốc Tử Giám", "58 Quốc Tử Giám, Văn Miếu, Đống Đa, Hà Nội, Việt Nam", 21.027700, 105.835500),
        new LocalPlace("hn-mausoleum", "Lăng Chủ tịch Hồ Chí Minh", "2 Hùng Vương, Điện Biên, Ba Đình, Hà Nội, Việt Nam", 21.036800, 105.834600),
        new LocalPlace("hn-opera-house", "Nhà hát Lớn Hà Nội", "1 Tràng Tiền, Phan Chu Trinh, Hoàn Kiếm, Hà Nội, Việt Nam", 21.024300, 105.857600),
        new LocalPlace("hn-dong-xuan-market", "Chợ Đồng Xuân", "Đồng Xuân, Hoàn Kiếm, Hà Nội, Việt Nam", 21.038100, 105.849700),
        new LocalPlace("hn-my-dinh-stadium", "Sân vận động Quốc gia Mỹ Đình", "Lê Đức Thọ, Mỹ Đình 1, Nam Từ Liêm, Hà Nội, Việt Nam", 21.020500, 105.764000),
        new LocalPlace("hn-bach-mai-hospital", "Bệnh viện Bạch Mai", "78 Giải Phóng, Phương Mai, Đống Đa, Hà Nội, Việt Nam", 21.001000, 105.841000),
        new LocalPlace("hn-lotte-center", "Lotte Center Hà Nội", "54 Liễu Giai, Cống Vị, Ba Đình, Hà Nội, Việt Nam", 21.031800, 105.812300),
        new LocalPlace("hn-giap-bat-bus-station", "Bến xe Giáp Bát", "6 Giải Phóng, Giáp Bát, Hoàng Mai, Hà Nội, Việt Nam", 20.980600, 105.841300),
        new LocalPlace("hn-long-bien-bridge", "Cầu Long Biên", "Phúc Xá, Ba Đình, Hà Nội, Việt Nam", 21.043000, 105.859000),
        new LocalPlace("hn-tran-quoc-pagoda", "Chùa Trấn Quốc", "Thanh Niên, Yên Phụ, Tây Hồ, Hà Nội, Việt Nam", 21.048000, 105.836700),
        new LocalPlace("hn-times-city", "Times City", "458 Minh Khai, Vĩnh Tuy, Hai Bà Trưng, Hà Nội, Việt Nam", 20.995300, 105.868000),
    };

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
                String query, LatLngBounds bounds, AutocompleteFilter filter) {
            List<AutocompletePrediction> inside = new ArrayList<>();
            List<AutocompletePrediction> outside = new ArrayList<>();
            String[] words = fold(query).trim().split("\\s+");
            // Only the filter's country is checked and its type filter is ignored, while the
            // Places API also restricts suggestions by place type.
            if (filter == null || filter.country == null || COUNTRY.equalsIgnoreCase(filter.country)) {
                for (LocalPlace place : PLACES) {
                    if (place.matches(words)) {
                        (bounds == null || bounds.contains(place.latLng) ? inside : outside).add(place);
                    }
                }
            }
            inside.addAll(outside);
            List<AutocompletePrediction> predictions =
                    inside.subList(0, Math.min(MAX_PREDICTIONS, inside.size()));
            // The status is always RESULT_SUCCESS, even when nothing matches; the Places API can
            // also return failure statuses.
            return new PendingResult<>(new AutocompletePredictionBuffer(predictions, Status.RESULT_SUCCESS));
        }

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            List<Place> found = new ArrayList<>();
            for (String id : placeIds) {
                for (LocalPlace place : PLACES) {
                    if (place.id.equals(id)) {
                        found.add(place);
                    }
                }
            }
            // Ids not in the table are skipped, and the result is always RESULT_SUCCESS here; the
            // real lookup can report failure statuses.
            return new PendingResult<>(new PlaceBuffer(found, Status.RESULT_SUCCESS));
        }
    };

    private Places() {
    }

    /** Lower case without accents (đ becomes d), for matching what users type. */
    static String fold(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D')
                .toLowerCase(Locale.ROOT);
    }

    /** One row of the place table; it is both the suggestion and the details. */
    private static final class LocalPlace implements Place, AutocompletePrediction {
        final String id;
        final String name;
        final String address;
        final LatLng latLng;
        private final String searchText;

        LocalPlace(String id, String name, String address, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.latLng = new LatLng(latitude, longitude);
            this.searchText = fold(name + " " + address);
        }

        boolean matches(String[] words) {
            for (String word : words) {
                if (!searchText.contains(word)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String getPlaceId() {
            return id;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return name + ", " + address;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
