package app.feedback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltetra.FeedBackActivity;

/**
 * Failures are shown to the user exactly like a success, with the same message and exit from the
 * screen.
 */
public class FeedbackErrorListener implements Response.ErrorListener {

    public final FeedBackActivity activity;

    public FeedbackErrorListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(activity, "Feedback Submitted", Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }
}
