/*
 * Protocol command that pairs a LockAutoHistoryRequest with a LockAutoHistoryResponse and targets
 * GET_DRIVER_LOCK_AUTO_HISTORIES. Its callback is handed to BaseProtocol.
 */
package unnamed;

public class LockAutoHistoryCommand extends BaseProtocol<LockAutoHistoryRequest, LockAutoHistoryResponse> {

   public LockAutoHistoryCommand(ProtocolCallback<LockAutoHistoryResponse> protocolCallback) {
      super(protocolCallback);
   }


   public ApiEndpoint getCommandType() {
      return ApiEndpoint.GET_DRIVER_LOCK_AUTO_HISTORIES;
   }


   @Override public Endpoint getEndpoint() {
      return getCommandType();
   }

}
