/*
 * Shows a feedback form with an email field, a suggestion field, a back control and a submit
 * control, and sends the form to the server on submit. onCreate must set the layout before it
 * looks up the fields. Each submit creates a new Volley queue and adds one POST request to
 * FEEDBACK_URL. Success and error listeners are built around this activity, so the reply is
 * handled against this screen.
 */
package com.seltetra;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.staticData.allURL;

import app.feedback.FeedbackErrorListener;
import app.feedback.FeedbackRequest;
import app.feedback.FeedbackSuccessListener;

// Feedback form: posts the email and suggestion to the app's server through FeedbackRequest.
public class FeedBackActivity extends AppCompatActivity {
    /**
     * Public, static and not final: it is built once, when the class is initialised, from the
     * shared URL prefix.
     */
    public static String FEEDBACK_URL = allURL.URL_PREFIX + "feedback.php";
    public EditText emailField;
    public EditText suggestionField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // These lookups need setContentView to have run first; without the layout, findViewById
        // would find nothing and return null.
        emailField = findViewById(R.id.feedback_email);
        suggestionField = findViewById(R.id.feedback_summary);
        findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back control behaves the same as the system back action.
                onBackPressed();
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            // Each tap makes a new queue and one new request, so two taps send the form twice.
            public void onClick(View v) {
                // A success toasts and leaves the screen, a failure toasts and keeps the form;
                // FeedbackRequest reads the two fields.
                Volley.newRequestQueue(FeedBackActivity.this).add(new FeedbackRequest(FeedBackActivity.this, Request.Method.POST, FEEDBACK_URL, new FeedbackSuccessListener(FeedBackActivity.this), new FeedbackErrorListener(FeedBackActivity.this)));
            }
        });
    }
}
