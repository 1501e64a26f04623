/*
 * Protocol command for GET_DRIVER_VIOLATION_DETAIL, typed by ViolationDetailRequest and
 * ViolationDetailResponse. Its callback is passed to BaseProtocol.
 */
package unnamed;

public class ViolationDetailCommand extends BaseProtocol<ViolationDetailRequest, ViolationDetailResponse> {
	private EventListener handler;


	public ViolationDetailCommand(ProtocolCallback<ViolationDetailResponse> protocolCallback) {
		super(protocolCallback);
	}




	public ApiEndpoint getCommandType() {
		return ApiEndpoint.GET_DRIVER_VIOLATION_DETAIL;
	}

	@Override public Endpoint getEndpoint() {
		return getCommandType();
	}

}
