/*
 * Both connect overloads call request and post onFailed with a message if any exception is thrown.
 * They differ only in what success hands over: a parsed JSONObject or the raw body text. connect
 * blocks, so callers run it off the main thread, while the Handler delivers results on the main
 * looper, where listeners may update views. request writes the optional form, reads the status,
 * and turns any code of 400 or above into an IOException that carries the body.
 */
package torlerix.app.mystyle.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

// Sends a request on the calling thread (GET when params is null, else a POST of the params as a form)
// and hands its answer to the listener on the main thread.
public class ApiConnection {

    /**
     * The Handler is bound to the main looper whatever thread creates this instance.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void connect(final OnApiResponseListener listener, Map<String, String> params, String url) {
        try {
            // A body that is not a JSON object, such as plain text, throws here and turns into an
            // onFailed call. ApiConnectionTest checks this with the feedback URL's text answer.
            final JSONObject value = new JSONObject(request(params, url));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(value);
                }
            });
        } catch (final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(failureMsg(e));
                }
            });
        }
    }

    public void connect(final OnApiResponseAlternativeListener listener, Map<String, String> params, String url) {
        try {
            // The whole body is passed on as the status, e.g. "Thank you for your feedback", which
            // FeedbackActivity shows in a toast.
            final String status = request(params, url);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(status);
                }
            });
        } catch (final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(failureMsg(e));
                }
            });
        }
    }

    private static String failureMsg(Exception e) {
        // An exception with no message falls back to toString, which gives at least its class
        // name.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private String request(Map<String, String> params, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (params != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // An & goes only between pairs. For example, orderid 103 and feedback "a & b"
                    // encode to orderid=103&feedback=a+%26+b, with the pairs in the map's
                    // iteration order.
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                // setDoOutput makes HttpURLConnection send a POST; when params is null, the
                // request stays a GET.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Error bodies come from getErrorStream, which can return null; read turns that into
            // an empty text.
            String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (code >= 400) {
                // For example, a 400 with body "Feedback is empty" becomes the message "Error 400:
                // Feedback is empty".
                throw new IOException("Error " + code + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) {
        if (in == null) return "";
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // stream as one token. An empty stream has no token, which is why hasNext is checked
        // first.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }
}
