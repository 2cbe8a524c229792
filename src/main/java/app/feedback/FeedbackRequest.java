/*
 * Builds a Volley string request whose form body is taken from the feedback activity's email and
 * suggestion fields and the app's package name. These values are read when Volley asks for
 * parameters, not when the request is constructed.
 */
package app.feedback;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.seltetra.FeedBackActivity;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequest extends StringRequest {

    public final FeedBackActivity activity;

    public FeedbackRequest(FeedBackActivity feedBackActivity,
                    int request, String uri,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {

        // Method, URL and both listeners go straight to StringRequest; this class only supplies
        // the body parameters.
        super(request, uri, listener, errorListener);
        this.activity = feedBackActivity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", activity.emailField.getText().toString());
        hashMap.put("package_name", activity.getPackageName());
        hashMap.put("summary", activity.suggestionField.getText().toString());
        return hashMap;
    }


}
