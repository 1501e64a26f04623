/*
 * Checked exception carrying an ErrorCode and its own message field; getMessage returns that field
 * in place of the superclass message, so it is null when only an error code was given.
 */
package unnamed;

public class ServiceException extends Exception {
    private static final long serialVersionUID = 1L;
    private String message;
    private ErrorCode errorCode;


    public ServiceException(ErrorCode errorCode) {
        super();
        this.errorCode = errorCode;
    }

    public ServiceException(ErrorCode errorCode, String message) {
        super();
        this.errorCode = errorCode;
        this.message = message;
    }

    public ServiceException(String message) {
        super();
        // An exception built from a message alone gets ErrorCode.INVALIDE_VALUE.
        this.errorCode = ErrorCode.INVALIDE_VALUE;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
