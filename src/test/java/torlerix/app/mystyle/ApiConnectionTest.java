/*
 * Checks that ApiConnection posts params as a URL-encoded form and reports a non-JSON answer as a
 * failure on the main thread. The request runs on its own thread, but its callback is only posted,
 * so nothing is delivered until waitFor idles the main looper. The value containing & and = checks
 * that encoding survives the round trip to the shop server.
 */
package torlerix.app.mystyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import torlerix.app.mystyle.api.ApiConfig;
import torlerix.app.mystyle.api.ApiConnection;
import torlerix.app.mystyle.api.OnApiResponseListener;

public class ApiConnectionTest extends AppTestBase {

    @Test
    public void postsParamsAsFormAndAnAnswerThatIsNotJsonFailsOnTheMainThread() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("orderid", "103");
        params.put("feedback", "Sleeves a & b = fine");
        Thread request = new Thread(() -> new ApiConnection().connect(new OnApiResponseListener() {
            @Override
            public void onSuccess(JSONObject value) {
                answer.set("success");
            }

            @Override
            public void onFailed(String failureMsg) {
                answer.set(Looper.myLooper() == Looper.getMainLooper() ? "failed on main" : "failed elsewhere");
            }
        }, params, ApiConfig.FEEDBACK_URL));
        request.start();
        request.join();
        // join has returned, but the posted callback has not run yet, because the main looper only
        // runs when the test idles it.
        assertNull(answer.get());
        waitFor(() -> answer.get() != null);
        assertEquals("failed on main", answer.get());
        assertEquals(Collections.singletonList("Sleeves a & b = fine"), shop.feedback.get("103"));
    }
}
