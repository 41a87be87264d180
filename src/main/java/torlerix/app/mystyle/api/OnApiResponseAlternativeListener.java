/*
 * Callback for API results delivering a status string or a failure message.
 */
package torlerix.app.mystyle.api;

public interface OnApiResponseAlternativeListener {
    void onSuccess(String status);

    void onFailed(String failureMsg);
}
