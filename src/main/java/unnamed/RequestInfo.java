/*
 * Tags a request with profile data at PropertyField indices 97 to 99: the trip id, email and last
 * name of the given UserProfile.
 */
package unnamed;

public class RequestInfo {
	@PropertyField(index = 97)
	public int typeId;
	@PropertyField(index = 98)
	public String label;
	@PropertyField(index = 99)
	public String info;

	public RequestInfo(UserProfile profile) {
		this.typeId = profile.trip.id;
		this.label = profile.email;
		this.info = profile.lastName;
	}
}
