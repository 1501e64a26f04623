/*
 * Holds a deserialized address (house number, street, ward, district, note, plus an unannotated
 * map location) and renders it as text in three ways. toDisplayString and toShortString walk the
 * fields returned by SerializerHelper.getFields by position, starting after the first, and join
 * non-empty values with ", ". toFullAddress picks the first set part among number, street and ward
 * and adds only the part after it, falling back to toDisplayString when none is set.
 * AddressRequest and LocationInfoRequest fill it through SerializerHelper.deserialize.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class AddressRecord {
	private static final String NUMBER_PREFIX = "Số ";
	private static final String SEPARATOR = ", ";
	@PropertyField(index = 0)
	public short number;	
	@PropertyField(index = 1)
	public String street;
	@PropertyField(index = 2)
	public String ward;
	@PropertyField(index = 3)
	public String district;	
	@PropertyField(index = 5)
	public String note;
	public LatLng location;

	/**
	 * Writes the prefixed number first when it is non-zero, then every non-empty field value in
	 * getFields order.
	 */
	public String toDisplayString(){
		StringBuilder builder = new StringBuilder();
		if (number != 0) {
			builder.append(NUMBER_PREFIX);
			builder.append(number);
			builder.append(SEPARATOR);
		}
		// The loop starts at 1, so the first field getFields returns is never printed here; the
		// number is written separately above.
		List<Field> fields = Arrays.asList(SerializerHelper.getFields(this.getClass()));
		for(int i = 1; i < fields.size(); i++){
			try {
				Field field = fields.get(i);
				// An IllegalAccessException or IllegalArgumentException from a field read is
				// printed and only that field is skipped, so the rest still render.
				Object value = field.get(this);				
				if (value != null && !value.toString().isEmpty()){
					builder.append(value.toString());					
					// A value at the last position gets no separator; values at earlier positions
					// are always followed by ", ".
					if (i != fields.size() - 1){
						builder.append(SEPARATOR);
					}
				}				
			} catch (IllegalAccessException	| IllegalArgumentException e) {				
				e.printStackTrace();
			}			
		}
		return builder.toString();
	}
	
	/**
	 * Keeps at most three non-empty parts: three field values, or the number plus two values.
	 */
	public String toShortString(){
		int length = 3;
		StringBuilder builder = new StringBuilder();
		if (number != 0) {
			builder.append(NUMBER_PREFIX);
			builder.append(number);
			builder.append(SEPARATOR);
			// The number uses one of the three slots.
			length = 2;
		} 
		List<Field> fields = Arrays.asList(SerializerHelper.getFields(this.getClass()));
		int i = 0;
		for(int j = 1; j < fields.size(); j ++){
			try {
				Field field = fields.get(j);
				Object value = field.get(this);				
				if (value != null && !value.toString().isEmpty()){
					i++;
					// i counts only non-empty values, and the loop stops at the first value beyond
					// the limit.
					if (i > length) break;
					builder.append(value.toString());
					builder.append(SEPARATOR);
				}				
			} catch (IllegalAccessException	| IllegalArgumentException e) {				
				e.printStackTrace();
			}			
		}
		// Every appended part ends in ", ", so trimming the trailing space and cutting one more
		// character drops the final comma: "Số 12, A, B, " becomes "Số 12, A, B". An empty builder
		// gives "".
		return (builder.length() <= 0)? "" : builder.substring(0, builder.toString().trim().length() - 1);
	}
	
	public String toFullAddress(){
		StringBuilder builder = new StringBuilder();
		
		// Only the first non-empty of number, street, ward is used, together with its following
		// field when that field is set.
		if (number != 0) {
			builder.append(formatNumber(number));
			if (!TextUtils.isEmpty(street)) builder.append(SEPARATOR).append(street);
		} else if (!TextUtils.isEmpty(street)) {
			builder.append(street);
			if (!TextUtils.isEmpty(ward)) builder.append(SEPARATOR).append(ward);
		} else if (!TextUtils.isEmpty(ward)) {
			builder.append(ward);
			if (!TextUtils.isEmpty(district)) builder.append(SEPARATOR).append(district);
		} else {
			// With no number, street or ward, the display string built from all fields is used
			// instead.
			return toDisplayString();
		}
		return builder.toString();
	}

	/**
	 * Returns "" for 0, otherwise the prefix plus the number, so 7 gives "Số 7".
	 */
	public String formatNumber(int number) {
		return number != 0? NUMBER_PREFIX + String.valueOf(number) : ""; 
	}
}
