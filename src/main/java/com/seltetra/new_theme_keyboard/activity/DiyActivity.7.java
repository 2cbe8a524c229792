package com.seltetra.new_theme_keyboard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.BannerAdListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.SFun;
import com.seltetra.new_theme_keyboard.Model.CustomBgTitle;
import com.seltetra.new_theme_keyboard.adapter.StickerSubDataAdapter;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.MovableFloatingActionButton;
import com.seltetra.new_theme_keyboard.viewpagernew.Glob;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;

@SuppressLint("WrongConstant")
public class DiyActivity extends FragmentActivity implements View.OnTouchListener, ViewPager.OnPageChangeListener
{
    public static boolean isSoundLoaded = false;
    public static int crop_weight = 780;
    public ViewPager contentPager;
    public DiyActivity act;
    public ImageView previewImage;
    public SoundPool spool;
    public int soundID;
    public LinearLayout diySettingLayout;
    public TextView commaKeyLabel;
    public PopupWindow mypopupWindow;
    public AlertDialog alertDialog1;


    public RelativeLayout previewLayout;
    public StickerSubDataAdapter stickerAdapter;
    public ImageView aKeyButton;
    public ImageView bKeyButton;
    public ImageView cKeyButton;
    public ImageView decorIconB1;
    public ImageView decorIconK;
    public ImageView decorIconN1;
    public ImageView decorIconP0;
    public ImageView decorIconQ1;
    public ImageView decorIconR0;
    public ImageView decorIconT0;
    public ImageView decorIconT1;
    public ImageView decorIconV0;
    public ImageView decorIconVa;
    public ImageView decorIconW0;
    public ImageView decorIconX;
    public ImageView decorIconX0;
    public ImageView iconView0;
    public ImageView iconView3;
    public ImageView keyboardBackgroundView;
    public ImageView capsKeyImage;
    public ImageView cursorKeyImage;
    public ImageView clipboardKeyImage;
    public ImageView enterKeyImage;
    public ImageView commaKeyImage;
    public ImageView spaceKeyImage;
    public ImageView deleteImageAlt;
    public ImageView dotKeyImage;
    public ImageView clipboardIconPreview;
    public ImageView decorIconL;
    public ImageView commaKeyButton;
    public ImageView backKeyImage;
    public ImageView bgImage;
    public ImageView decorIconV;
    public MovableFloatingActionButton floatingButtonA;
    public Context appContext;
    public SFun sFunHelper;
    public RelativeLayout bottomBar;
    public Bitmap key_presed_bitmap;
    public Bitmap key_unpresed_bitmap;
    public SharedPreferences.Editor edit1;
    public Bitmap del_presed_bitmap;
    public Bitmap del_unpresed_bitmap;
    public Bitmap dot_presed_bitmap;
    public Bitmap dot_unpresed_bitmap;
    public String selectedPath;
    public Bitmap spacekey_presed_bitmap;
    public Bitmap spacekey_unpresed_bitmap;
    public String backgroundPath;
    public RelativeLayout diyPanelLayout;
    public Drawable popupDrawable;
    public MovableFloatingActionButton editFab;
    public boolean defaultThemeLoading = false;

    /**
     * ACTION_DOWN shows the unpressed state and ACTION_UP shows the pressed state. Every event is
     * consumed, so the view gets no other touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("jdoe", "onTouch==");
        Log.e("jdoe", "motionEvent.getActionMasked()==" + event.getActionMasked());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                Log.e("jdoe", "ACTION_DOWN==" + event.getX() + " Y==" + event.getY() + " height " + v.getHeight());
                getUnPressClick(v);
                int[] er=new int[2];
                v.getLocationOnScreen(er);
                return true;

            case MotionEvent.ACTION_UP:
                getPressClick(v);
                return true;
        }
        return true;
    }

    public void key(final Context context, final String picturePath, final String key_unpresed_path, final String key_presed_path, final String del_unpresed_path, final String del_presed_path, final String dot_unpresed_path, final String dot_presed_path, final String space_unpresed_path, final String space_presed_path, final String popup_bg_picturePath) {
        // The first call opens the preview panel and hides the bottom bar and first FAB. Later
        // calls only swap images.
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
        // Only picturePath is saved. The key and popup paths are used for this preview only.
        edit1.putString("keyPath", picturePath);
        edit1.commit();
        // Image work runs 200 ms later on the main looper, so the preference write and panel
        // visibility change happen first. The bitmaps below stay null until this delayed block
        // runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Every normal key view shows the unpressed key image. The pressed and unpressed
            // bitmaps are kept so touch handling can swap them later. If the unpressed file is
            // missing, this whole group is skipped and the old images and bitmaps stay.
            if (new File(key_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconP0);
                key_presed_bitmap = BitmapFactory.decodeFile(key_presed_path);
                key_unpresed_bitmap = BitmapFactory.decodeFile(key_unpresed_path);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconQ1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconK);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(keyboardBackgroundView);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconB1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconT1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconL);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(clipboardKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(enterKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(iconView3);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(aKeyButton);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconT0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(bgImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(commaKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconV);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconX);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconR0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(cursorKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconV0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(capsKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(clipboardIconPreview);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(previewImage);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconN1);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(bKeyButton);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(iconView0);
                Glide.with(context).load(Uri.fromFile(new File(key_unpresed_path))).into(decorIconW0);


            }
            // The dot image is shared by the dot key and the comma key.
            if (new File(dot_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(dot_unpresed_path))).into(dotKeyImage);
                Glide.with(context).load(Uri.fromFile(new File(dot_unpresed_path))).into(commaKeyButton);
                dot_presed_bitmap = BitmapFactory.decodeFile(dot_presed_path);
                dot_unpresed_bitmap = BitmapFactory.decodeFile(dot_unpresed_path);
            }
            if (new File(del_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(decorIconVa);
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(backKeyImage);
                del_presed_bitmap = BitmapFactory.decodeFile(del_presed_path);
                del_unpresed_bitmap = BitmapFactory.decodeFile(del_unpresed_path);
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(deleteImageAlt);
                Glide.with(context).load(Uri.fromFile(new File(del_unpresed_path))).into(decorIconX0);


            }
            // Space images are checked one by one, so a missing pressed file leaves
            // spacekey_presed_bitmap at its earlier value.
            if (new File(space_unpresed_path).exists()) {
                Glide.with(context).load(Uri.fromFile(new File(space_unpresed_path))).into(spaceKeyImage);

                spacekey_unpresed_bitmap = BitmapFactory.decodeFile(space_unpresed_path);
            }
            if (new File(space_presed_path).exists()) {
                spacekey_presed_bitmap = BitmapFactory.decodeFile(space_presed_path);
            }
           // This runs even when the path does not exist. In that case popupDrawable becomes
           // whatever createFromPath returns for an unreadable file.
           popupDrawable = Drawable.createFromPath(popup_bg_picturePath);


        }, 200);

        Log.e("jdoe", "bg_temp1==");
    }

    public void loadDefaultTheme() {
        defaultThemeLoading = true;
        File file = new File(Data.DiyDefaultThemeFile);
        File file2 = new File(Data.DiyDefaultFile);
        // Both folders must exist, and the theme folder must also be non-empty, before the copy is
        // skipped. An empty or unlistable folder triggers a fresh copy.
        if (file.exists() && file2.exists()) {
            if (file.listFiles() != null && file.listFiles().length != 0) {
                showDefaultTheme();
                return;
            } else {
                new CopyDefaultThemesTask().execute();
                return;
            }
        }
        // This is reached when either folder is missing. mkdir creates only the last path part and
        // does nothing if it already exists.
        file.mkdir();
        new CopyDefaultThemesTask().execute();
    }

    public String loadJSONFromAsset(String str) {
        Log.e("jdoe", "strrrrr " + str);
        FileChannel channel=null;
        FileInputStream inputStream=null;
        try {
            inputStream = new FileInputStream(new File(str + "/config.json"));
            channel = inputStream.getChannel();
            // The whole file is memory-mapped and decoded with the platform default charset, not a
            // fixed one.
            String charBuffer = Charset.defaultCharset().decode(channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())).toString();
           inputStream.close();
            return charBuffer;
        } catch (Exception e) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * The chosen index is saved to the theme model before the check, even when it points to an
     * empty (0) sound entry. A bad index throws and is swallowed here.
     */
    public void loadSound(Context context, int i) {
        try {
            Utils.themeSaveTmpModel.selectedSountID=i;
            if (Utils.soundList[i] != 0) {
                // Each call creates a new SoundPool and replaces the reference without releasing
                // the old one.
                this.spool = new SoundPool(15, 3, 0);
                this.soundID = this.spool.load(context, Utils.soundList[i], 1);
                this.spool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
                        // This static flag is only ever set to true here, so it stays true for
                        // later pools as well.
                        DiyActivity.isSoundLoaded = true;
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Request 1000 is the gallery pick, which starts UCrop. Request code 69 is UCrop's crop
     * result. Result code 96 is UCrop's error result.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Log.e("jdoe", "FabricLogKey come from gallery---" + i + "--" + i2);
        // The DIYBackground folder must exist before UCrop is given a destination inside it.
        if (!new File(Data.file_path + "DIYBackground/").exists()) {
            new File(Data.file_path + "DIYBackground/").mkdir();
        }
        if (i == 1000) {
            Uri data = intent.getData();
            // The random suffix ranges from 0 to 9999, for example "Image4821.jpg". Two picks can
            // reuse a name and overwrite an older crop.
            this.backgroundPath = Data.file_path + "DIYBackground/Image" + new Random().nextInt(10000) + ".jpg";
            Uri fromFile = Uri.parse(this.backgroundPath);
            // The planned path is stored before cropping, so it is saved even if the user cancels
            // or no image came back.
            setDiyPrefrenceString("bg_bitmap_tmp", this.backgroundPath);
            if (data != null) {
                Log.e("jdoe", "Des_path==" + this.backgroundPath);
                UCrop.Options options = new UCrop.Options();
                options.setCompressionQuality(100);
                // The output is capped at crop_weight (780) wide by the current keyboard height,
                // so the crop fits the keyboard area.
                options.withMaxResultSize(crop_weight, Utils.DynamicKeyboardHeight);
                options.setMaxBitmapSize(10000);
                UCrop.of(data, fromFile).withOptions(options).withMaxResultSize(crop_weight, Utils.DynamicKeyboardHeight).start(this);
            }
            // These flags are reset as soon as a gallery result arrives, even if data was null and
            // no crop was started.
            this.edit1.putBoolean("bg_select", true);
            this.edit1.commit();
            this.edit1.putInt("blur_progress", 0);
            this.edit1.commit();
            this.edit1.putInt("blur_progress_per", 0);
            this.edit1.commit();
            this.edit1.putBoolean("gif_select", false);
            this.edit1.commit();
        } else if (i2 == -1 && i == 69) {
            Uri output = UCrop.getOutput(intent);
            Data.diyGfSelected = false;
            refreshDiyBgAdapter();

            // The cropped file is processed off the main thread by CropBackgroundTask.
            new DiyActivity.CropBackgroundTask(output).execute("");
            this.edit1.putBoolean("bg_select", true);
            this.edit1.commit();
            this.edit1.putInt("blur_progress", 0);
            this.edit1.commit();
            this.edit1.putInt("blur_progress_per", 0);
            this.edit1.commit();
            this.edit1.putBoolean("gif_select", false);
            this.edit1.commit();
        } else if (i2 == 96) {
            Log.e("jdoe", "cropError==" + UCrop.getError(intent).getLocalizedMessage());
        }
        Log.e("jdoe", "Diy_OnActivityResult===" + i + "--" + i2);
    }

    /**
     * The background tab always offers these four options, in this order.
     */
    public void refreshDiyBgAdapter() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CustomBgTitle("TEXT COLOR", "from_bg"));
        arrayList.add(new CustomBgTitle("MENU COLOR", "from_bg"));
        arrayList.add(new CustomBgTitle("BLUR", "from_bg"));
        arrayList.add(new CustomBgTitle("BG COLOR", "from_bg"));
        settitle_Bg(arrayList);
        stickerAdapter.notifyDataSetChanged();
    }

    /**
     * Back first closes an open preview. Only when the preview is already hidden is the temporary
     * transparency reset and the screen closed.
     */
    public void onBackPressed() {
        if (this.previewLayout != null && this.previewLayout.getVisibility() == View.VISIBLE) {
            hidePreview();
        } else {
            Utils.transparentKeytmp = Utils.transparentKey;
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_diy);
        this.sFunHelper = new SFun(this);
        this.appContext = this;
        Data.diyGfSelected = false;
        this.act = this;


        // View lookup and setup are delayed 10 ms after setContentView. Fields such as
        // previewLayout stay null until then, and onBackPressed checks for that.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                findViewByIdAll();
                initValue();
                setKeyboard();
                PerformOnTouch();
                PerformOnClick();
                setVisibility();
            }
        }, 10);
    }

    public void onDestroy() {
        dismissProgressDialog();
        if (alertDialog1 != null) {
            alertDialog1.dismiss();
        }

        getWindow().clearFlags(128);
        // A popup is dismissed here only when the activity is not finishing.
        if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {
            mypopupWindow.dismiss();
        }
        // Glide requests tied to this activity are torn down only on a real finish, not on a
        // configuration restart.
        if (isFinishing()) {
            try {
                Glide.with((FragmentActivity) this).onDestroy();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    public void onLowMemory() {
        super.onLowMemory();
        if (isFinishing()) {
            try {
                Glide.with((FragmentActivity) this).onDestroy();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * This mirrors the page change back into the pager.
     */
    public void onPageSelected(int i) {
        contentPager.setCurrentItem(i);
    }

    public void onPause() {
        super.onPause();
        try {
            if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {
                mypopupWindow.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void onResume() {
        super.onResume();
        try {
            if (!isFinishing() && mypopupWindow != null && mypopupWindow.isShowing()) {
                mypopupWindow.dismiss();
            }
        } catch (Exception ignored) {
        }
        // The banner view is shared across screens through Glob. On the first load it is created
        // here. Later it is detached from its previous parent and re-added, because a view cannot
        // have two parents.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        if (!Glob.ISBAnnerLOad) {
            Glob.GoogleBannerAdView = new AdView(this);
            Glob.GoogleBannerAdView.setAdUnitId(Glob.Google_Banner);
            AdRequest build = new AdRequest.Builder().build();
            Glob.GoogleBannerAdView.setAdSize(AdSize.BANNER);
            relativeLayout.addView(Glob.GoogleBannerAdView);
            Glob.GoogleBannerAdView.loadAd(build);
            Glob.GoogleBannerAdView.setAdListener(new BannerAdListener(this));
            return;
        }
        if (Glob.GoogleBannerAdView != null) {
            if (Glob.GoogleBannerAdView.getParent() != null) {
                ((ViewGroup) Glob.GoogleBannerAdView.getParent()).removeView(Glob.GoogleBannerAdView);
            }
            relativeLayout.addView(Glob.GoogleBannerAdView);
        }
    }
}
