/*
 * Robolectric tests drive the DIY theme editor through its own screens and check what it leaves
 * behind. The saved theme preferences, the files under Data.file_path, and the editor's preview
 * views and fields all get checked. A single replacement server serves the whole class, and setUp
 * gives each test an empty data folder. openFromHome opens the editor the way the user does. tab
 * and strip tap pager titles and settings-strip titles and return what they bring up. await pumps
 * the main looper so downloads and background work can land before the assertions run. The editor
 * is found through public fields on DiyActivity, and some static state in Data and Utils is read
 * directly.
 */
package com.seltetra.new_theme_keyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.keyboard.theme.diamond.keyboardtheme.R;
import com.seltetra.new_theme_keyboard.Fragment.BackgroundThemeFragment;
import com.seltetra.new_theme_keyboard.Fragment.FontThemeFragment;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.activity.DiyKeyboardOpenTestActivity;
import com.seltetra.new_theme_keyboard.adapter.SoundListDIYAdpter;
import com.seltetra.new_theme_keyboard.mykeyboard.seltetra.ListOnlineThemeActivity;
import com.seltetra.new_theme_keyboard.preference.PreferenceKeys;
import com.seltetra.new_theme_keyboard.service.Utils;
import com.seltetra.new_theme_keyboard.staticData.Data;
import com.seltetra.new_theme_keyboard.view.ColorSeekBar;
import com.yalantis.ucrop.UCropActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The DIY theme editor, opened from the home DIY button or a saved theme's Edit, on the replacement
 * server: its pages, settings strip, preview and save. Conscrypt is off so the JDK's TLS serves the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiyEditorTest {
    /**
     * The host application from AppStart, used for shadows, intents and the theme preferences.
     */
    Application app;
    /**
     * Root of the app's data folder; the tests check every downloaded or saved path relative to
     * it.
     */
    File files;

    /**
     * Runs once, before any test in the class; the background, GIF, key and font downloads all go
     * to this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        server.ReplacementServer.start();
    }

    @Before
    public void setUp() {
        app = AppStart.host();
        // The shadow application now reports storage writes as permitted in every test.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The app's paths are statics (Data.file_path) fixed by the first test: each test starts from an empty one.
        files = new File(Data.file_path);
        wipe(files);
    }

    /** The home screen's DIY button, as the user taps it. */
    DiyActivity openFromHome() throws Exception {
        // Opening the editor from the home screen also starts other activities, so those intents
        // have to be skipped.
        Activity home = AppStart.launch(new Intent(app, ListOnlineThemeActivity.class));
        home.findViewById(R.id.fab_diy).performClick();
        Intent next;
        // The loop body is empty because the condition does the work: it drains started intents
        // until one names DiyActivity. It stops with null if none does, and the assert below then
        // fails.
        while ((next = shadowOf(app).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(DiyActivity.class.getName())) { }
        assertNotNull(next);
        DiyActivity diy = (DiyActivity) AppStart.launch(next);
        // Lets the editor's start-up work run before the caller touches it.
        AppStart.run(3);
        return diy;
    }

    /**
     * Searches depth first in pre-order, checking the root first, and returns the first match or
     * null. Callers use the result directly, so a missing view ends the test with a
     * NullPointerException.
     */
    static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Returns null for any drawable that is not a bitmap, such as a GIF or a colour, and
     * Bitmap.sameAs(null) is false. So a GIF or colour preview makes the pixel comparisons fail.
     */
    static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** Runs the main looper until the condition holds (background work and downloads landing), at most 20 s. */
    static void await(BooleanSupplier done) throws Exception {
        // The condition is checked before each step, for at most 20 steps. After that, one more
        // step lets work queued by the last event land. await never fails by itself, so callers
        // assert the condition again afterwards.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) AppStart.run(1);
        AppStart.run(1);
    }

    /**
     * Deletes everything below dir but keeps dir itself. listFiles returns null for a plain file
     * or a missing folder, which ends the recursion.
     */
    static void wipe(File dir) {
        File[] children = dir.listFiles();
        if (children != null) for (File f : children) {
            wipe(f);
            f.delete();
        }
    }

    /** The user enables this keyboard and makes it the default. */
    void keyboardChosen() {
        // Sets both flags: enabled, and chosen as the default input method.
        AppStart.keyboardSettings(app, true, true);
    }

    /**
     * The editor keeps its working values here (the *_tmp keys, blur, colours, heights), and the
     * tests read them from these preferences.
     */
    SharedPreferences tp() {
        return app.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
    }

    /** Taps the editor's tab (BG, GIF, KEY, FONT, SOUND) and lets its list load. */
    View tab(DiyActivity diy, int index) throws Exception {
        // The title row is found as the parent of the first CommonPagerTitleView, so index counts
        // that row's children in order.
        ViewGroup titles = (ViewGroup) find(diy.magicIndicator, v -> v instanceof CommonPagerTitleView).getParent();
        titles.getChildAt(index).performClick();
        AppStart.run(3);
        // Returns the root view of the fragment that the pager adapter gives for that position.
        return ((Fragment) diy.pagerAdapter.instantiateItem(diy.contentPager, index)).getView();
    }

    /** Taps a title of the settings strip (TEXT COLOR, BLUR …) and returns the panel it brings up. */
    View strip(DiyActivity diy, String title) throws Exception {
        // Matches a TextView whose text equals the title exactly. The click goes to its parent,
        // the strip item, on the next line.
        View text = find(diy.discreteScrollView, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString()));
        ((View) text.getParent()).performClick();
        AppStart.run(1);
        // The panel is the sticker adapter's page at the position the non-swipeable pager now
        // shows.
        return diy.stickerAdapter.getView(diy.nonSwipeableViewPager.getCurrentItem());
    }

    /**
     * Headers, download, tick and blur on the background page.
     */
    @Test
    public void backgroundPageListsDownloadsShowsAndBlurs() throws Exception {
        DiyActivity diy = openFromHome();
        View page = tab(diy, 0);
        GridView grid = page.findViewById(R.id.gridView1);
        List<String> headers = new ArrayList<>();
        // Only grid children that hold a headerText are section headers; picture cells are
        // skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View h = grid.getChildAt(i).findViewById(R.id.headerText);
            if (h != null) headers.add(((TextView) h).getText().toString());
        }
        // The sections, and their order, come from the replacement server's listing.
        assertEquals(Arrays.asList("DEFAULT", "Dark"), headers);
        // The first cell tagged camera_image is the first picture after the headers. Here that is
        // Blue, going by the file checked below.
        find(grid, v -> "camera_image".equals(v.getTag())).performClick();
        File blue = new File(files, "DIYBackground/Blue.png");
        // Both parts matter: the file must exist, and the preview must show the same pixels as
        // that file.
        BooleanSupplier shown = () -> blue.exists() && BitmapFactory.decodeFile(blue.getPath()).sameAs(shown(diy.previewImage2));
        await(shown);
        assertTrue(shown.getAsBoolean());
        // The saved name is the picture's file name without its extension: Blue.png gives Blue.
        assertEquals("Blue", tp().getString("bg_name_tmp", ""));
        // The chosen picture carries the tick.
        AppStart.run(1);
        assertNotNull(find(grid, v -> "imgTick".equals(v.getTag()) && v.isShown()));
        Bitmap sharp = shown(diy.keyboardBackgroundView);
        SeekBar blur = strip(diy, "BLUR").findViewById(R.id.blur_image);
        blur.setProgress(10);
        AppStart.run(1);
        // For a bar position of 10, the editor stores 10 as blur_progress and 40 as
        // blur_progress_per.
        assertEquals(10, tp().getInt("blur_progress", 0));
        assertEquals(40, tp().getInt("blur_progress_per", 0));
        // Compares identity, not pixels: the blur must put a new bitmap on the keyboard
        // background.
        assertNotSame(sharp, shown(diy.keyboardBackgroundView));
    }

    /** The crop screen's "Crop" button, its result handed back to the editor. */
    void crop(DiyActivity diy) throws Exception {
        // The editor must have started UCrop for a result after the photo came back.
        Intent request = shadowOf(diy).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), request.getComponent().getClassName());
        Activity cropper = AppStart.launch(request);
        // The first Button in the crop screen's window is its Crop button.
        find(cropper.getWindow().getDecorView(), v -> v instanceof Button).performClick();
        // Hands the crop screen's result code and intent back to the editor, as the system would.
        shadowOf(diy).receiveResult(request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The editor is taken to have handled the crop once the apply button shows.
        await(() -> diy.applyButton.getVisibility() == View.VISIBLE);
    }

    /**
     * A gallery photo and then a camera photo each go through the crop and into the preview.
     */
    @Test
    public void galleryOrCameraPhotoIsCroppedAndShown() throws Exception {
        DiyActivity diy = openFromHome();
        // Page 0 is used without tapping its tab, because it is the page the editor opens on.
        BackgroundThemeFragment page = (BackgroundThemeFragment) diy.pagerAdapter.instantiateItem(diy.contentPager, 0);
        Bitmap photo = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Gallery: the user picks a photo.
        File picked = new File(app.getCacheDir(), "photo.png");
        // An 800 by 400 red PNG is written to the cache as the gallery pick.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.getView().findViewById(R.id.gallery_button).performClick();
        // Answers the gallery request with the file's Uri, as a picker app would.
        shadowOf(diy).receiveResult(shadowOf(diy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(diy);
        String cropped = tp().getString("crop_path", "");
        // The cropped file is also the working background bitmap.
        assertEquals(cropped, tp().getString("bg_bitmap_tmp", ""));
        // The crop keeps the photo's full 800-pixel width.
        assertEquals(800, BitmapFactory.decodeFile(cropped).getWidth());
        assertEquals(Color.RED, shown(diy.previewImage2).getPixel(5, 5));
        // Camera: a camera app takes the photo into the file the page hands it.
        ResolveInfo camera = new ResolveInfo();
        // Registering a handler for ACTION_IMAGE_CAPTURE gives the capture intent an activity to
        // resolve to in the shadow package manager.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        page.getView().findViewById(R.id.camera_button).performClick();
        Intent capture = shadowOf(diy).getNextStartedActivityForResult().intent;
        photo.eraseColor(Color.BLUE);
        // Writes a blue JPEG to the EXTRA_OUTPUT Uri, which is what a camera app does.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The data intent is null because the camera has already written the photo to the agreed
        // file.
        shadowOf(diy).receiveResult(capture, Activity.RESULT_OK, null);
        crop(diy);
        // The camera crop is stored under a new path that names CameraImage.
        assertNotEquals(cropped, tp().getString("crop_path", ""));
        assertTrue(tp().getString("crop_path", "").contains("CameraImage"));
        assertEquals(Color.BLUE, shown(diy.previewImage2).getPixel(5, 5));
    }

    /**
     * Loading a GIF background downloads both of its sizes.
     */
    @Test
    public void gifPageDownloadsSmallAndBigGifAndPreviews() throws Exception {
        DiyActivity diy = openFromHome();
        View page = tab(diy, 1);
        GridView grid = page.findViewById(R.id.gridView1);
        // The server lists two GIFs.
        assertEquals(2, grid.getAdapter().getCount());
        find(grid, v -> v.getId() == R.id.gif_imageView1).performClick();
        // Waits until the keyboard background turns into an animated drawable.
        await(() -> diy.keyboardBackgroundView.getDrawable() instanceof GifDrawable);
        File gifs = new File(files, "DIYGIFBackground/GIFBACK");
        assertTrue(new File(gifs, "Aurora_big.gif").exists());
        assertTrue(new File(gifs, "Aurora_small.gif").exists());
        assertTrue(Data.diyGfSelected);
        assertTrue(tp().getBoolean("gif_select", false));
        // The big GIF is the one kept as the preview path.
        assertEquals(new File(gifs, "Aurora_big.gif").getPath(), tp().getString("keyboard_gif_bigPreview", ""));
        assertTrue(diy.keyboardBackgroundView.getDrawable() instanceof GifDrawable);
        // The progress dialog must be closed once the download finishes.
        assertFalse(diy.progressDialog.isShowing());
    }

    /**
     * A key set is downloaded as a zip, unpacked and then drawn.
     */
    @Test
    public void keyPageDownloadsUnzipsAndRedrawsKeys() throws Exception {
        DiyActivity diy = openFromHome();
        View page = tab(diy, 2);
        GridView grid = page.findViewById(R.id.gridView1);
        // The server lists two key sets.
        assertEquals(2, grid.getAdapter().getCount());
        find(grid, v -> v.getId() == R.id.imageView1).performClick();
        File ruby = new File(files, "Ruby");
        // keyPath is written last in this flow, so it is the signal that unpacking is done.
        await(() -> ruby.getPath().equals(tp().getString("keyPath", "")));
        assertTrue(new File(ruby, "key_unpresed.png").exists());
        assertTrue(new File(ruby, "ic_menu.png").exists());
        // The zip is deleted after it is unpacked into Ruby.
        assertFalse(new File(files, "Ruby.zip").exists());
        assertEquals(ruby.getPath(), tp().getString("keyPath", ""));
        assertEquals(ruby.getPath() + "/key_presed.png", tp().getString("key_presed_bitmap_tmp", ""));
        Bitmap unpressed = BitmapFactory.decodeFile(new File(ruby, "key_unpresed.png").getPath());
        // Compares the pixels of the file with the unpressed key bitmap the editor keeps.
        assertTrue(unpressed.sameAs(diy.key_unpresed_bitmap));
    }

    /**
     * The font list offers the default font and downloadable fonts.
     */
    @Test
    public void fontPageAppliesDefaultAndDownloadsFont() throws Exception {
        DiyActivity diy = openFromHome();
        RecyclerView list = tab(diy, 3).findViewById(R.id.gridView1);
        // Three entries: position 0 is the default font; the tests tap only positions 0 and 1.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relImage).performClick();
        await(() -> "DejaVuSans".equals(tp().getString("font_path_tmp", "")));
        File font = new File(files, ".fontstyle/DejaVuSans");
        assertTrue(font.exists());
        assertEquals("DejaVuSans", tp().getString("font_path_tmp", ""));
        assertNotNull(diy.fontstyle);
        // The same Typeface object the editor stores is the one set on the preview label.
        assertSame(diy.fontstyle, diy.keyLabelA1.getTypeface());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text).performClick();
        // The fallback is x so that a missing key fails; selecting the default stores an empty
        // string.
        assertEquals("", tp().getString("font_path_tmp", "x"));
        assertEquals(Typeface.DEFAULT, diy.keyLabelA1.getTypeface());
        // Editing an add-on theme whose font is not on the device fetches it from the theme server (allURL.ThemeFont).
        diy.new FontDownloadTask("DejaVuSerif.ttf").execute();
        // The FontDownloadTask started above runs in the background, so the looper is pumped until
        // the label's font changes.
        await(() -> diy.keyLabelA1.getTypeface() != Typeface.DEFAULT);
        // The file keeps the name it was asked for, extension included, under .fontstyle.
        assertTrue(new File(files, ".fontstyle/DejaVuSerif.ttf").length() > 0);
        assertSame(diy.fontstyle, diy.keyLabelA1.getTypeface());
    }

    /**
     * A sound is picked on the sound page, played, and its volume set.
     */
    @Test
    public void soundPagePicksPlaysAndSetsVolume() throws Exception {
        DiyActivity diy = openFromHome();
        GridView grid = tab(diy, 4).findViewById(R.id.sound_grid);
        // One cell for each entry in Utils.soundList.
        assertEquals(Utils.soundList.length, grid.getAdapter().getCount());
        grid.getChildAt(2).findViewById(R.id.imageView1).performClick();
        AppStart.run(1);
        // The stored sound_pos is the cell index that was tapped, here 2.
        assertEquals(2, tp().getInt("sound_pos", 0));
        SoundListDIYAdpter adapter = (SoundListDIYAdpter) grid.getAdapter();
        // The shadow SoundPool plays only sounds it has been told are loaded, so the load is
        // reported by hand.
        shadowOf(adapter.spool).notifyResourceLoaded(Utils.soundList[2], true);
        AppStart.run(1);
        assertTrue(shadowOf(adapter.spool).wasResourcePlayed(Utils.soundList[2]));
        SeekBar volume = strip(diy, "VOLUME").findViewById(R.id.seekbarsound);
        volume.setProgress(6);
        // The volume bar writes straight to the static Utils.VolumeProgress: a bar position of 6
        // gives 6.0.
        assertEquals(6f, Utils.VolumeProgress, 0f);
    }

    /** The user touches a colour slider three quarters along; returns the colour there. */
    static int touch(View panel, int sliderId) {
        // Sends only a down event, with no move and no up. For a 400-pixel-wide slider the touch
        // lands at x 300, halfway down.
        ColorSeekBar slider = panel.findViewById(sliderId);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.75f, slider.getHeight() / 2f, 0));
        return slider.getColor();
    }

    /**
     * Covers the colour sliders, the colour dialog, transparency, height, font size, shadow,
     * suggestion colour and size, and shows that the values come back when a panel is reopened.
     */
    @Test
    public void settingsStripChangesColoursBlurTransparencyHeightAndText() throws Exception {
        DiyActivity diy = openFromHome();
        // The preview is opened first so that the label and key views are on screen.
        diy.previewFab.performClick();
        tab(diy, 0);
        int text = touch(strip(diy, "TEXT COLOR"), R.id.textcolorSlider);
        assertEquals(text, diy.keyLabelA1.getCurrentTextColor());
        // A background colour picked in the dialog leaves the menu colour unset.
        strip(diy, "MENU COLOR");
        strip(diy, "BG COLOR").findViewById(R.id.bg_img1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button of the last dialog accepts the colour offered.
        AppStart.run(1);
        assertFalse(tp().getBoolean("menu_color_check", false));
        // Touching the menu slider both stores the colour and sets menu_color_check.
        int menu = touch(strip(diy, "MENU COLOR"), R.id.colorSlider);
        assertEquals(menu, tp().getInt("menu_color", 0));
        assertTrue(tp().getBoolean("menu_color_check", false));
        int bg = touch(strip(diy, "BG COLOR"), R.id.colorSlider1);
        assertEquals(bg, tp().getInt("ColorCode", 0));
        // The TRANSPARANCY and HEIGHT titles are reached from the key page; TRANSPARANCY is
        // spelled as the strip shows it.
        tab(diy, 2);
        ((SeekBar) strip(diy, "TRANSPARANCY").findViewById(R.id.key_trans_seekBar)).setProgress(40);
        // A bar position of 40 turns on key_trans and sets the key image's alpha to 0.4, which is
        // 40 out of 100.
        assertTrue(tp().getBoolean("key_trans", false));
        assertEquals(0.4f, diy.qKeyImage.getAlpha(), 0.01f);
        int height = tp().getInt("height", 0);
        ((SeekBar) strip(diy, "HEIGHT").findViewById(R.id.key_height_seekBar)).setProgress(70);
        // The height before the change is kept so the test can show that position 70 makes it
        // larger.
        assertEquals(70, tp().getInt("height_progress", 0));
        assertTrue(tp().getInt("height", 0) > height);
        tab(diy, 3);
        ((SeekBar) strip(diy, "SIZE").findViewById(R.id.setting_fontsizeseekbar)).setProgress(20);
        // The SIZE title appears when the font page is open.
        assertEquals(20, tp().getInt("keyboardfonttext_size_tmp", 0));
        ((SeekBar) strip(diy, "SHADOW").findViewById(R.id.setting_fontshadow)).setProgress(60);
        // A shadow bar position of 60 turns on text_shadow and gives the label a shadow radius.
        assertTrue(tp().getBoolean("text_shadow", false));
        assertTrue(diy.keyLabelA1.getShadowRadius() > 0);
        int hint = touch(strip(diy, "SUGGEST COLOR"), R.id.setting_hintcolor);
        assertEquals(hint, diy.show_diy_hint.getCurrentTextColor());
        ((SeekBar) strip(diy, "SUGGEST SIZE").findViewById(R.id.sugge_seekBarTextSize)).setProgress(70);
        // The suggestion size stores the bar position unchanged.
        assertEquals(70, tp().getInt("suggestion_size", 0));
        // Back on the key page, the transparency panel shows the value set before.
        tab(diy, 2);
        // The panel is built again, so the label and bar must be read back from what was saved.
        View again = strip(diy, "TRANSPARANCY");
        assertEquals("40%", ((TextView) again.findViewById(R.id.percentage)).getText().toString());
        assertEquals(40, ((SeekBar) again.findViewById(R.id.key_trans_seekBar)).getProgress());
    }

    /**
     * The font page's COLOR title, and the colour it sets being saved.
     */
    @Test
    public void fontPageColourTitleShowsItsBarAndTheColourIsSaved() throws Exception {
        // Saving only completes once the keyboard is enabled and chosen.
        keyboardChosen();
        DiyActivity diy = openFromHome();
        diy.previewFab.performClick();
        tab(diy, 3);
        // COLOR is the first title: shown when the page opens, and again after another title.
        strip(diy, "SIZE");
        View panel = strip(diy, "COLOR");
        // A text colour picked in the dialog leaves the saved theme's menu colour unset.
        panel.findViewById(R.id.bg_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.run(1);
        int colour = touch(panel, R.id.setting_fontcolorseekbar);
        assertEquals(colour, diy.keyLabelA1.getCurrentTextColor());
        // The apply button's first child is the control that saves and applies.
        diy.applyButton.getChildAt(0).performClick();
        await(diy::isFinishing);
        // Customize Theme 1 is the first name given after the folder is wiped.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(files, "DiyDefaultTheme/Customize Theme 1/config.json").toPath())));
        assertEquals(colour, config.getInt("text_color"));
        assertFalse(config.getBoolean("menu_color_check_save"));
    }

    /**
     * Opening the editor unpacks the default theme, and a key press in the preview shows the
     * pressed image and plays a sound.
     */
    @Test
    public void previewUnpacksDefaultThemeAndKeyPressShowsPressedImageAndPlays() throws Exception {
        DiyActivity diy = openFromHome();
        File def = new File(files, "DiyDefaultThemeFile/Default");
        // The default theme is unpacked just by opening the editor.
        assertTrue(new File(def, "Keyboard_image.jpg").exists());
        diy.previewFab.performClick();
        assertEquals(View.VISIBLE, diy.previewLayout.getVisibility());
        GridView sounds = tab(diy, 4).findViewById(R.id.sound_grid);
        sounds.getChildAt(1).findViewById(R.id.imageView1).performClick();
        // The load is reported for the sound picked at index 1 so the key press can play it.
        shadowOf(diy.spool).notifyResourceLoaded(Utils.soundList[1], true);
        Bitmap pressed = BitmapFactory.decodeFile(new File(def, "Key/key_presed.png").getPath());
        diy.qKeyImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // On touch down the key shows the default theme's pressed image, and the key popup opens.
        assertTrue(pressed.sameAs(shown(diy.qKeyImage)));
        assertTrue(diy.mypopupWindow.isShowing());
        diy.qKeyImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(shadowOf(diy.spool).wasResourcePlayed(Utils.soundList[1]));
        // On release the key goes back to the editor's own unpressed bitmap object.
        assertSame(diy.key_unpresed_bitmap, shown(diy.qKeyImage));
    }

    /**
     * Saving writes the theme folder, applies the theme and opens the test screen.
     */
    @Test
    public void saveWritesThemeAppliesItAndOpensTest() throws Exception {
        keyboardChosen();
        DiyActivity diy = openFromHome();
        diy.applyButton.getChildAt(0).performClick();
        File theme = new File(files, "DiyDefaultTheme/Customize Theme 1");
        await(diy::isFinishing);
        assertTrue(new File(theme, "config.json").exists());
        assertTrue(new File(theme, "Key/key_unpresed.png").exists());
        assertTrue(new File(theme, "DiyPreview.jpg").exists());
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(theme, "config.json").toPath())));
        // The package name is the app's package, a dot, and the theme folder name.
        assertEquals(app.getPackageName() + ".Customize Theme 1", config.getString("pkg_name"));
        assertEquals(config.getString("pkg_name"), tp().getString("folderName", ""));
        // Both sides are passed through File so that differences in separators or trailing slashes
        // do not fail the test.
        assertEquals(theme.getPath(), new File(tp().getString("Customize_Theme", "")).getPath());
        // The editor raises this static flag so that My Themes reloads its list.
        assertTrue(Data.isMyThemeRefreshNeeded);
        assertEquals(DiyKeyboardOpenTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(diy.isFinishing());
    }

    /**
     * A saved theme is reopened from My Themes, edited, and saved back into its own folder.
     */
    @Test
    public void editFromMyThemesOffersFontAndSoundAndSavesIntoTheTheme() throws Exception {
        keyboardChosen();
        DiyActivity diy = openFromHome();
        diy.applyButton.getChildAt(0).performClick();
        await(diy::isFinishing);
        // My Themes, refreshed, lists the saved theme; its card offers Edit.
        Activity home = AppStart.launch(new Intent(app, ListOnlineThemeActivity.class));
        // Home is opened again, so My Themes reads the theme just saved.
        AppStart.run(3);
        RecyclerView grid = home.findViewById(R.id.gridView1);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardviewTheme).performClick();
        AppStart.run(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), v -> v instanceof Button && "Edit".equals(((Button) v).getText().toString())).performClick();
        Intent next;
        // Unlike openFromHome, this loop has no null check. If no DiyActivity intent was started,
        // next becomes null and getComponent throws.
        while (!(next = shadowOf(app).getNextStartedActivity()).getComponent().getClassName().equals(DiyActivity.class.getName())) { }
        DiyActivity edit = (DiyActivity) AppStart.launch(next);
        AppStart.run(3);
        // Editing a saved theme offers two pages, font first, so the sound grid is at index 1.
        assertEquals(2, edit.pagerAdapter.getCount());
        assertTrue(edit.pagerAdapter.instantiateItem(edit.contentPager, 0) instanceof FontThemeFragment);
        GridView sounds = tab(edit, 1).findViewById(R.id.sound_grid);
        // Index 3 becomes the theme's selectedSountID below.
        sounds.getChildAt(3).findViewById(R.id.imageView1).performClick();
        edit.applyButton.getChildAt(0).performClick();
        await(edit::isFinishing);
        // The edited theme is applied from its own folder, and its config.json (what My Themes applies) is rewritten.
        assertEquals(3, tp().getInt("selectedSountID", 0));
        // The same config.json is rewritten in place rather than a new theme being made.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(files, "DiyDefaultTheme/Customize Theme 1/config.json").toPath())));
        assertEquals(3, config.getInt("selectedSountID"));
        assertEquals(app.getPackageName() + ".Customize Theme 1", config.getString("pkg_name"));
        assertEquals(new File(files, "DiyDefaultTheme/Customize Theme 1/Key/key_presed.png").getPath(), tp().getString("key_presed_bitmap", ""));
        // No second theme folder appears.
        assertEquals(1, new File(files, "DiyDefaultTheme").list().length);
        // The screen opened after saving gets checkThemeEdit set to true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("checkThemeEdit", false));
    }

    /**
     * A bundled theme card opens the editor with that theme's keys and saves into that theme's
     * folder.
     */
    @Test
    public void bundledThemeCardOpensWithItsKeysAndSavesIntoItsFolder() throws Exception {
        keyboardChosen();
        // Reading storage is granted as well, so the bundled theme's files can be opened.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Activity home = AppStart.launch(new Intent(app, ListOnlineThemeActivity.class));
        AppStart.run(3);
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Page 4 of the home pager holds the card used here.
        pager.setCurrentItem(4);
        AppStart.run(1);
        HomeTest.tapCard(pager, "Heart Balloon Theme");
        // The card's first started activity is taken to be the editor and cast to DiyActivity.
        DiyActivity diy = (DiyActivity) AppStart.launch(shadowOf(app).getNextStartedActivity());
        AppStart.run(3);
        File theme = new File(Data.Theme_Download_Path, "Heart Balloon Theme");
        // The editor loads its unpressed key from the bundled theme's folder.
        assertTrue(BitmapFactory.decodeFile(new File(theme, "key_unpresed.png").getPath()).sameAs(diy.key_unpresed_bitmap));
        diy.applyButton.getChildAt(0).performClick();
        await(diy::isFinishing);
        // Saving writes DiyBg.jpg into the bundled theme's folder instead of making a new custom
        // theme.
        assertTrue(new File(theme, "DiyBg.jpg").exists());
        assertEquals(new File(theme, "key_presed.png").getPath(), tp().getString("key_presed_bitmap", ""));
        assertEquals(DiyKeyboardOpenTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Without the keyboard chosen, apply saves nothing; later saves number the themes in order.
     */
    @Test
    public void applyWithoutTheKeyboardChosenOnlyOffersThePickerAndNewThemesAreNumbered() throws Exception {
        DiyActivity diy = openFromHome();
        diy.applyButton.getChildAt(0).performClick();
        AppStart.run(2);
        // The system's input-method picker is offered instead (no app screen, no error).
        assertNull(ShadowToast.getTextOfLatestToast());
        // Nothing is written and the editor stays open.
        assertFalse(new File(files, "DiyDefaultTheme/Customize Theme 1").exists());
        assertFalse(diy.isFinishing());
        keyboardChosen();
        diy.applyButton.getChildAt(0).performClick();
        // After the keyboard is chosen, the same button saves Theme 1.
        await(diy::isFinishing);
        DiyActivity second = openFromHome();
        second.applyButton.getChildAt(0).performClick();
        await(second::isFinishing);
        // A second editor session saves as Theme 2.
        assertTrue(new File(files, "DiyDefaultTheme/Customize Theme 2/config.json").exists());
        // After two saves, numbered 1 and 2, the stored count is 3.
        assertEquals(3, tp().getInt("customThemeCount", 0));
    }

    @Test
    public void offlineTheSaveAsksForTheInternet() throws Exception {
        keyboardChosen();
        DiyActivity diy = openFromHome();
        // With no active network, the device reports itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Toasts are cleared so that await waits for a toast raised by this save.
        ShadowToast.reset();
        diy.applyButton.getChildAt(0).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The theme is saved and applied all the same; only the test screen does not open.
        assertEquals("Please connect to the internet.", ShadowToast.getTextOfLatestToast());
        // The folder name is Theme 1, as for any first save after the wipe.
        assertTrue(new File(files, "DiyDefaultTheme/Customize Theme 1/config.json").exists());
        assertFalse(diy.isFinishing());
    }
}
