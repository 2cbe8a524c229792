package app.feedback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltetra.FeedBackActivity;

/**
 * Tells the user that the feedback was not sent and keeps the form, so it can be sent again.
 */
public class FeedbackErrorListener implements Response.ErrorListener {

    public final FeedBackActivity activity;

    public FeedbackErrorListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(activity, "Error,Try Again Later", Toast.LENGTH_SHORT).show();
    }
}
