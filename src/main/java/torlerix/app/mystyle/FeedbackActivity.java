/*
 * Sends written feedback for one order. The order id comes in as the intent extra "orderid", and a
 * tap on send posts it as a form, along with the typed text, to the feedback URL through
 * ApiConnection. The blocking request runs on AsyncTask's background pool. ApiConnection then
 * delivers the answer on the main thread, where a toast shows it, and a success also closes the
 * screen.
 */
package torlerix.app.mystyle;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import torlerix.app.mystyle.api.ApiConfig;
import torlerix.app.mystyle.api.ApiConnection;
import torlerix.app.mystyle.api.OnApiResponseAlternativeListener;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends Activity {

    EditText etFeedback;
    Button btnSend;
    String OrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        OrderId=getIntent().getStringExtra("orderid");
        etFeedback=findViewById(R.id.etFeedback);
        btnSend=findViewById(R.id.btnSend);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is built on the main thread when the button is tapped, so it captures
                // the text the field held at that moment. Empty text is still sent, and the server
                // rejects it; HomeTest expects the toast "Error 400: Feedback is empty" in that
                // case.
                final Map<String, String> params=new HashMap<>();
                params.put("orderid",OrderId);
                params.put("feedback",etFeedback.getText().toString());
                // Network calls are not allowed on the main thread, so the blocking connect runs
                // on AsyncTask's shared executor instead.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        new ApiConnection().connect(new OnApiResponseAlternativeListener() {
                            @Override
                            public void onSuccess(String status) {
                                Toast.makeText(FeedbackActivity.this,status,Toast.LENGTH_SHORT).show();
                                // Only a success closes the screen. On failure the screen stays
                                // open with the typed text kept, so the user can send again.
                                finish();
                            }

                            @Override
                            public void onFailed(String failureMsg) {
                                Toast.makeText(FeedbackActivity.this,failureMsg,Toast.LENGTH_SHORT).show();
                            }
                        }, params, ApiConfig.FEEDBACK_URL);
                    }
                });
            }
        });
    }
}
