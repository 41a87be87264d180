/*
 * Callback for API results delivering a JSON object or a failure message.
 */
package torlerix.app.mystyle.api;

import org.json.JSONObject;

public interface OnApiResponseListener {

    void onSuccess(JSONObject value);

    void onFailed(String failureMsg);
}
