package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import support.base.app.helper.MessageBuilder;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;

/**
 * Preview screen for building a custom keyboard theme. It resizes the preview keys and their
 * labels as the user adjusts height and text size, and it listens for touches and pager page
 * changes.
 */
@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener {
    public TextView keyPText;
    public ImageView keyNImage;
    public TextView keyQText;
    public ImageView labeledExtraKeyImage;
    public TextView keyRText;
    public ImageView keyOImage;
    public TextView keySText;
    public ImageView keyPImage;
    public TextView keyTText;
    public LinearLayout diySettingLayout;
    public TextView keyUText;
    public TextView keyVText;
    public TextView keyWText;
    public ImageView thirdExtraKeyImage;
    public TextView keyXText;
    public TextView keyYText;
    public ImageView keyEImage;
    public TextView keyZText;
    public ImageView keyUImage;
    public MovableFloatingActionButton floatingButtonA;
    public MovableFloatingActionButton editFab;
    public ImageView keyVImage;
    public ImageView sixthExtraKeyImage;
    public ImageView keyFImage;
    public ImageView keyQImage;
    public ImageView keyRImage;
    public ImageView keyWImage;
    public RelativeLayout diyPanelLayout;
    public RelativeLayout bottomBar;
    public ImageView keyXImage;
    public ImageView keySImage;
    public ImageView keyYImage;
    public ImageView keyZImage;
    public ImageView keyGImage;
    public ImageView keyHImage;
    public ImageView firstExtraKeyImage;
    public ImageView keyIImage;
    public ImageView fourthExtraKeyImage;
    public ImageView keyTImage;
    public SharedPreferences.Editor edit1;
    public ImageView keyAImage;
    public TextView keyAText;
    public ImageView keyBImage;
    public TextView keyBText;
    public TextView keyCText;
    public ImageView keyCImage;
    public TextView keyDText;
    public TextView keyEText;
    public TextView keyFText;
    public TextView keyGText;
    public ImageView fifthExtraKeyImage;
    public ImageView keyJImage;
    public TextView keyHText;
    public ImageView keyKImage;
    public TextView keyIText;
    public TextView keyJText;
    public ImageView keyDImage;
    public RelativeLayout previewLayout;
    public TextView keyKText;
    public ImageView secondExtraKeyImage;
    public ImageView keyLImage;
    public TextView keyLText;
    public ImageView keyMImage;
    public TextView keyMText;
    public TextView keyNText;
    public TextView labeledExtraKeyText;
    public TextView keyOText;

    /**
     * Resizes the preview keyboard from a height value and shows the preview panel if it is still
     * hidden. All four rows and every key image are recalculated on each call, so calling it again
     * with a new height replaces the earlier layout.
     */
    public void setKey_height(int height) {
        // The height passed in is reduced by MessageBuilder.scaleBy before use, and every row and
        // key size below is derived from the result, so it sets the size of the whole preview
        // keyboard.
        int diyAreaHeight = MessageBuilder.scaleBy(height, 23, 100, height);

        // This block runs only the first time the preview is shown. It swaps the bottom bar and
        // floating button for the preview, edit button and DIY panel. setKey_size repeats the same
        // block, so a change here must be made there too or the two entry points will leave
        // different panels visible.
        if (previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            // The settings panel's visibility follows the shared Data.fragSettingvisible flag
            // rather than being forced on, so it keeps whatever state it had before the preview
            // appeared.
            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }
        // The preview's width wraps its content and only its height is fixed, so the key rows
        // below must fit within diyAreaHeight.
        previewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, diyAreaHeight));

        // each key row takes a quarter of the preview height
        LinearLayout linerQ = (LinearLayout) findViewById(R.id.linerQ);
        ViewGroup.LayoutParams linerQ_layoutParams = linerQ.getLayoutParams();
        // Integer division drops the remainder. For example, a diyAreaHeight of 403 gives four
        // rows of 100 each, leaving 3 pixels unused.
        linerQ_layoutParams.height = (diyAreaHeight / 4);
        linerQ.setLayoutParams(linerQ_layoutParams);
        Log.e("dbgtag", "Diy_height=" + (diyAreaHeight / 4));
        LinearLayout lineA = (LinearLayout) findViewById(R.id.lineA);
        ViewGroup.LayoutParams lineA_layoutParams = lineA.getLayoutParams();
        lineA_layoutParams.height = (diyAreaHeight / 4);
        lineA.setLayoutParams(lineA_layoutParams);

        LinearLayout linerZ = (LinearLayout) findViewById(R.id.linerZ);
        ViewGroup.LayoutParams linerZ_layoutParams = linerZ.getLayoutParams();
        linerZ_layoutParams.height = (diyAreaHeight / 4);
        linerZ.setLayoutParams(linerZ_layoutParams);

        LinearLayout linerS = (LinearLayout) findViewById(R.id.linerS);
        ViewGroup.LayoutParams linerS_layoutParams = linerS.getLayoutParams();
        linerS_layoutParams.height = (diyAreaHeight / 4);
        linerS.setLayoutParams(linerS_layoutParams);

        //QWERTYUIOP

        keyQImage.requestLayout();
        // Each key image is a fifth of the area, smaller than its row's quarter, so it sits inside
        // the row with some margin. With a diyAreaHeight of 400, rows are 100 and key images are
        // 80. The height is written straight into the existing params without calling
        // setLayoutParams, so the new height is only applied because requestLayout was already
        // called on the view.
        keyQImage.getLayoutParams().height = (diyAreaHeight / 5);
        // FIT_XY stretches the key background to the forced height, ignoring its aspect ratio, so
        // it fills the key exactly.
        keyQImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Centering the label keeps the letter in the middle of the resized key image.
        keyQText.setGravity(Gravity.CENTER);
        keyWImage.requestLayout();
        keyWImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyWImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyWText.setGravity(Gravity.CENTER);
        keyEImage.requestLayout();
        keyEImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyEImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyEText.setGravity(Gravity.CENTER);
        keyRImage.requestLayout();
        keyRImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyRImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyRText.setGravity(Gravity.CENTER);
        keyTImage.requestLayout();
        keyTImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyTImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyTText.setGravity(Gravity.CENTER);
        keyYImage.requestLayout();
        keyYImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyYImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyYText.setGravity(Gravity.CENTER);
        keyUImage.requestLayout();
        keyUImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyUImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyUText.setGravity(Gravity.CENTER);
        keyIImage.requestLayout();
        keyIImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyIImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyIText.setGravity(Gravity.CENTER);
        keyOImage.requestLayout();
        keyOImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyOImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyOText.setGravity(Gravity.CENTER);
        keyPImage.requestLayout();
        keyPImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyPImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyPText.setGravity(Gravity.CENTER);

        //ASDFGHJKL

        keyAImage.requestLayout();
        keyAImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyAImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.keyAText.setGravity(Gravity.CENTER);
        keySImage.requestLayout();
        keySImage.getLayoutParams().height = (diyAreaHeight / 5);
        keySImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keySText.setGravity(Gravity.CENTER);
        keyDImage.requestLayout();
        keyDImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyDImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyDText.setGravity(Gravity.CENTER);
        keyFImage.requestLayout();
        keyFImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyFImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyFText.setGravity(Gravity.CENTER);
        keyGImage.requestLayout();
        keyGImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyGImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyGText.setGravity(Gravity.CENTER);
        keyHImage.requestLayout();
        keyHImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyHImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyHText.setGravity(Gravity.CENTER);
        keyJImage.requestLayout();
        keyJImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyJImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyJText.setGravity(Gravity.CENTER);
        keyKImage.requestLayout();
        keyKImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyKImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyKText.setGravity(Gravity.CENTER);
        keyLImage.requestLayout();
        keyLImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyLImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyLText.setGravity(Gravity.CENTER);

        //ZXCVBNM

        keyZImage.requestLayout();
        keyZImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyZImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyZText.setGravity(Gravity.CENTER);
        keyXImage.requestLayout();
        keyXImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyXImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyXText.setGravity(Gravity.CENTER);
        keyCImage.requestLayout();
        keyCImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyCImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyCText.setGravity(Gravity.CENTER);
        keyVImage.requestLayout();
        keyVImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyVImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyVText.setGravity(Gravity.CENTER);
        keyBImage.requestLayout();
        keyBImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyBImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyBText.setGravity(Gravity.CENTER);
        keyNImage.requestLayout();
        keyNImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyNImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyNText.setGravity(Gravity.CENTER);
        keyMImage.requestLayout();
        keyMImage.getLayoutParams().height = (diyAreaHeight / 5);
        keyMImage.setScaleType(ImageView.ScaleType.FIT_XY);
        keyMText.setGravity(Gravity.CENTER);

        // remaining keys
        firstExtraKeyImage.requestLayout();
        firstExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        firstExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        secondExtraKeyImage.requestLayout();
        secondExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        secondExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        thirdExtraKeyImage.requestLayout();
        thirdExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        thirdExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        labeledExtraKeyImage.requestLayout();
        labeledExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        labeledExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        labeledExtraKeyText.setGravity(Gravity.CENTER);
        fourthExtraKeyImage.requestLayout();
        fourthExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        fourthExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        fifthExtraKeyImage.requestLayout();
        fifthExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        fifthExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
        sixthExtraKeyImage.requestLayout();
        sixthExtraKeyImage.getLayoutParams().height = (diyAreaHeight / 5);
        sixthExtraKeyImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Applies a text size offset to every letter key in the preview and stores the resulting size
     * as the temporary theme setting.
     */
    @SuppressLint("WrongConstant")
    public void setKey_size(int textsize) {
        if (previewLayout.getVisibility() == View.GONE) {
            Data.checkMenuColor = false;
            previewLayout.setVisibility(View.VISIBLE);
            editFab.setVisibility(View.VISIBLE);
            diyPanelLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            floatingButtonA.setVisibility(View.GONE);
            if (Data.fragSettingvisible) {
                diySettingLayout.setVisibility(View.VISIBLE);
            } else {
                diySettingLayout.setVisibility(View.GONE);
            }
        }

        // textsize is an offset added to the base key_text_size dimension. getDimension returns
        // pixels, and the cast to int drops any fraction before the offset is added. The sum is
        // then converted with convertPixelsToDp, and the converted float is what the key text
        // views receive.
        float mpx = convertPixelsToDp((int) getResources().getDimension(R.dimen.key_text_size) + textsize, this);

        // The stored value is truncated to an int, while the views below get the float, so a
        // restored size can differ slightly from the preview. commit writes synchronously on the
        // calling thread.
        edit1.putInt("key_size_tmp", (int) mpx);
        edit1.commit();
        // The temporary model keeps the raw offset rather than the converted size, so anything
        // reading it must add it to key_text_size again.
        Utils.themeSaveTmpModel.textsize = textsize;

        // setTextSize with a single float argument interprets the value as scaled pixels, so the
        // final on-screen size also depends on the user's font scale.
        keyQText.setTextSize(mpx);
        keyWText.setTextSize(mpx);
        keyEText.setTextSize(mpx);
        keyRText.setTextSize(mpx);
        keyTText.setTextSize(mpx);
        keyYText.setTextSize(mpx);
        keyUText.setTextSize(mpx);
        keyIText.setTextSize(mpx);
        keyOText.setTextSize(mpx);
        keyPText.setTextSize(mpx);

        keyAText.setTextSize(mpx);
        keySText.setTextSize(mpx);
        keyDText.setTextSize(mpx);
        keyFText.setTextSize(mpx);
        keyGText.setTextSize(mpx);
        keyHText.setTextSize(mpx);
        keyJText.setTextSize(mpx);
        keyKText.setTextSize(mpx);
        keyLText.setTextSize(mpx);

        keyZText.setTextSize(mpx);
        keyXText.setTextSize(mpx);
        keyCText.setTextSize(mpx);
        keyVText.setTextSize(mpx);
        keyBText.setTextSize(mpx);
        keyNText.setTextSize(mpx);
        keyMText.setTextSize(mpx);
    }

}
