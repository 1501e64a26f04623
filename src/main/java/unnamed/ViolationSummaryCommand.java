/*
 * Protocol command for GET_DRIVER_VIOLATION_SUMMARY that sends a ViolationSummaryRequest and is
 * typed to a ViolationSummaryResponse.
 */
package unnamed;

public class ViolationSummaryCommand extends BaseProtocol<ViolationSummaryRequest, ViolationSummaryResponse> {

	public ViolationSummaryCommand(ProtocolCallback<ViolationSummaryResponse> protocolCallback) {
		super(protocolCallback);
	}


	public ApiEndpoint getCommandType() {
		return ApiEndpoint.GET_DRIVER_VIOLATION_SUMMARY;
	}


	@Override public Endpoint getEndpoint() {
		return getCommandType();
	}

}
