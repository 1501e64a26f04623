/*
 * Reply holding the list of ViolationDetail entries at index 0.
 */
package unnamed;

import java.util.List;

public class ViolationDetailResponse {
	@PropertyField(index = 0)
	public List<ViolationDetail> details;
}
