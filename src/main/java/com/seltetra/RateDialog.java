/*
 * Shows a full-screen five-star rating dialog whose single action button changes meaning with the
 * last star tapped. Each star listener fills the star images up to the tapped one, sets the
 * message and button text, and writes the shared playStoreMode flag. The button reads that flag:
 * if it is true, the button opens the app's store listing; if it is false, it opens
 * PlayRateDialog. In both cases it stores RateAllow as true in the "RatingApps" preferences and
 * then dismisses. The close layout dismisses without storing anything.
 */
package com.seltetra;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.keyboard.theme.diamond.keyboardtheme.R;

public class RateDialog extends Dialog {
    public LinearLayout closeLayout;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public Button actionButton;
    public TextView messageView;
    /**
     * False at construction and after stars one to four, true only after star five, so if no star
     * is tapped the button takes the PlayRateDialog branch.
     */
    public boolean playStoreMode;

    public RateDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
        playStoreMode = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        // The views exist only after setContentView, so every view field stays null until the
        // dialog's onCreate has run, which happens when it is first shown.
        messageView = findViewById(R.id.txt_views);
        actionButton = findViewById(R.id.btn_yes);
        closeLayout = findViewById(R.id.close_rate);
        star1 = (ImageView) findViewById(R.id.star_1);
        star2 = (ImageView) findViewById(R.id.star_2);
        star3 = (ImageView) findViewById(R.id.star_3);
        star4 = (ImageView) findViewById(R.id.star_4);
        star5 = (ImageView) findViewById(R.id.star_5);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The last star tapped decides the branch. For example, tapping star five and then
                // star three leaves the flag false, so the button opens PlayRateDialog rather than
                // the store.
                if (playStoreMode) {
                    Uri marketUri = Uri.parse("market://details?id=" + getContext().getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // NO_HISTORY keeps the store activity out of the back stack once the user
                    // leaves it, and NEW_DOCUMENT with MULTIPLE_TASK open it as a separate task
                    // from this app.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        getContext().startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed app handles the market scheme. It opens the
                        // same package listing through the web URL, and this second start is not
                        // inside a try.
                        getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                    }
                    // The store branch records the same RateAllow key in the same "RatingApps"
                    // file as the other branch, so either button path marks the prompt as
                    // answered.
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("RatingApps", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("RateAllow", true);
                    editor.apply();
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor2 = getContext().getSharedPreferences("RatingApps", Context.MODE_PRIVATE).edit();
                    editor2.putBoolean("RateAllow", true);
                    editor2.apply();
                    editor2.commit();
                    // PlayRateDialog is built on the same context and shown before this dialog
                    // dismisses on the next step.
                    new PlayRateDialog(getContext()).show();
                }
                // Runs after both branches, so the rating dialog never stays open once the button
                // is pressed.
                dismiss();
            }
        });
        // Each star listener sets all five images, not just its own. Stars up to and including the
        // tapped one get rate1 and the rest get rate2: for example, star three gives rate1, rate1,
        // rate1, rate2, rate2. Because of this, tapping a lower star after a higher one clears the
        // higher stars.
        star1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStoreMode = false;
                messageView.setText("Oh no! \n Please leave us some feedback.");
                actionButton.setText("Rate now");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.btn_rate);
                star1.setImageResource(R.drawable.rate1);
                star2.setImageResource(R.drawable.rate2);
                star3.setImageResource(R.drawable.rate2);
                star4.setImageResource(R.drawable.rate2);
                star5.setImageResource(R.drawable.rate2);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStoreMode = false;
                messageView.setText("Oh no! \n Please leave us some feedback.");
                actionButton.setText("Rate now");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.btn_rate);
                star1.setImageResource(R.drawable.rate1);
                star2.setImageResource(R.drawable.rate1);
                star3.setImageResource(R.drawable.rate2);
                star4.setImageResource(R.drawable.rate2);
                star5.setImageResource(R.drawable.rate2);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStoreMode = false;
                actionButton.setText("Rate now");
                messageView.setText("Oh no! \n Please leave us some feedback.");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.btn_rate);
                star1.setImageResource(R.drawable.rate1);
                star2.setImageResource(R.drawable.rate1);
                star3.setImageResource(R.drawable.rate1);
                star4.setImageResource(R.drawable.rate2);
                star5.setImageResource(R.drawable.rate2);
            }
        });
        // Star four shows the positive message but keeps playStoreMode false, so the button still
        // leads to PlayRateDialog and not to the store.
        star4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                actionButton.setText("Rate now");
                messageView.setText("We like you too! \n Thanks for your feedback.");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                actionButton.setBackgroundResource(R.drawable.btn_rate);
                playStoreMode = false;
                star1.setImageResource(R.drawable.rate1);
                star2.setImageResource(R.drawable.rate1);
                star3.setImageResource(R.drawable.rate1);
                star4.setImageResource(R.drawable.rate1);
                star5.setImageResource(R.drawable.rate2);
            }
        });
        // This is the only listener that sets playStoreMode to true. It also uses the btn_rate1
        // background and store-specific button text instead of "Rate now".
        star5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStoreMode = true;
                messageView.setText("We like you too! \n Thanks for your feedback.");
                actionButton.setBackgroundResource(R.drawable.btn_rate1);
                actionButton.setText("Go to play store");
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                star1.setImageResource(R.drawable.rate1);
                star2.setImageResource(R.drawable.rate1);
                star3.setImageResource(R.drawable.rate1);
                star4.setImageResource(R.drawable.rate1);
                star5.setImageResource(R.drawable.rate1);
            }
        });
    }
}
