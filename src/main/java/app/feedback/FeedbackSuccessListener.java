/*
 * On a successful response, shows a short confirmation toast and then leaves the feedback screen
 * through the activity's back handling; the response body is ignored.
 */
package app.feedback;

import android.widget.Toast;

import com.android.volley.Response;
import com.seltetra.FeedBackActivity;

public class FeedbackSuccessListener implements Response.Listener<String> {

    public final FeedBackActivity activity;

    public FeedbackSuccessListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Toast.makeText(activity, "Feedback Submitted", Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }


}
