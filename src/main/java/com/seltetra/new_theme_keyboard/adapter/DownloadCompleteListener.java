/*
 * Finishes a download started from either the font list or the key-theme list. Each constructor
 * sets one callback field and nulls the other, and the branch in onDownloadComplete and onError
 * follows that choice. For fonts, it stores the file name in the theme preferences, passes the
 * downloaded file's path to DiyActivity and redraws the list. For key themes, it unzips
 * Data.file_path/<name>.zip into Data.file_path/<name> and deletes the archive. It then points the
 * adapter's key, icon and popup path fields into that folder and copies default icons there.
 * Finally it applies the folder at once, or posts a delayed ApplyThemeRunnable if any of the eight
 * key images is absent.
 */
package com.seltetra.new_theme_keyboard.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.seltetra.new_theme_keyboard.activity.DiyActivity;
import com.seltetra.new_theme_keyboard.staticData.Data;

import java.io.File;

/**
 * Applies a font once its download finishes and hides the progress ring either way.
 *
 * Built with a PermissionGrantedCallback instead, it unpacks a finished download into
 * Data.file_path/<name>, adds the default icon set and applies the theme.
 */
public class DownloadCompleteListener implements DownloadListener {

    /**
     * Set only by the PermissionCallback constructor; when non-null it sends both completion and
     * error handling down the font path.
     */
    private final PermissionCallback fontCallback;
    /**
     * Set only by the PermissionGrantedCallback constructor; it supplies the adapter, clicked
     * position and progress bar of the key-theme row.
     */
    public final PermissionGrantedCallback permissionCallback;

    public DownloadCompleteListener(PermissionCallback permissionCallback) {
        this.fontCallback = permissionCallback;
        this.permissionCallback = null;
    }

    public DownloadCompleteListener(PermissionGrantedCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        this.fontCallback = null;
    }

    @Override
    public void onDownloadComplete() {
        // The mode is fixed at construction, so a given listener always takes the same branch.
        if (fontCallback != null) {
            fontDownloadComplete(fontCallback);
        } else {
            keyDownloadComplete();
        }
    }

    /**
     * The font's name at the clicked position is also the file name PermissionCallback gave the
     * download in Data.file_path + Data.font_file_path. As a result, the stored preference and the
     * setKeyFont path both refer to the new file.
     */
    private void fontDownloadComplete(PermissionCallback permissionCallback) {
        permissionCallback.itemClickListener.adapter.edit.putString("font_path_tmp", permissionCallback.itemClickListener.adapter.fontList.get(permissionCallback.itemClickListener.position).getName());
        // commit() writes synchronously, so font_path_tmp is stored before the redraw below, where
        // onBindViewHolder compares it with each row's name to place the check mark.
        permissionCallback.itemClickListener.adapter.edit.commit();
        ((DiyActivity)permissionCallback.itemClickListener.adapter.context).setKeyFont(Data.file_path + Data.font_file_path + permissionCallback.itemClickListener.adapter.fontList.get(permissionCallback.itemClickListener.position).getName());
        permissionCallback.itemClickListener.viewHolder.progressBar.setVisibility(View.GONE);
        // Redrawing the whole list moves the check mark to this row and clears it from the
        // previously selected one.
        permissionCallback.itemClickListener.adapter.notifyDataSetChanged();
    }

    private void keyDownloadComplete() {
        // Archive and target folder both come from the item's name at the clicked position; for a
        // name "blue" they are Data.file_path/blue.zip and Data.file_path/blue.
        final String inputZipFilePath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + ".zip";
        String outPutZipFilePath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name;

        // Created before the try so the catch block can delete the same archive.
        File file = new File(inputZipFilePath);

        try {
            KeyThemeAdpter.unzip(inputZipFilePath, outPutZipFilePath);
            // The archive is deleted only after unzip returns; if unzip throws, the catch block
            // deletes it instead.
            file.delete();
            // These eight image paths point into the unpacked folder, and nothing is copied for
            // them, so they exist only if the archive contained them, which the check below tests.
            permissionCallback.listener.adapter.keyUnpressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/key_unpresed.png";
            permissionCallback.listener.adapter.keyPressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/key_presed.png";
            permissionCallback.listener.adapter.deleteKeyUnpressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/delkey_unpresed.png";
            permissionCallback.listener.adapter.deleteKeyPressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/delkey_presed.png";
            permissionCallback.listener.adapter.dotKeyUnpressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/dotkey_unpresed.png";
            permissionCallback.listener.adapter.dotKeyPressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/dotkey_presed.png";
            permissionCallback.listener.adapter.spaceKeyUnpressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/spacekey_unpresed.png";
            permissionCallback.listener.adapter.spaceKeyPressedPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/spacekey_presed.png";

            // Each icon path is assigned before its copyFile call because the copy's destination
            // is read back from that field. If a copy throws, control jumps to the catch and the
            // later icon fields keep their previous values.
            permissionCallback.listener.adapter.menuIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_menu.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_menu.png"), new File(permissionCallback.listener.adapter.menuIconPath));
            permissionCallback.listener.adapter.zoomIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_zoom.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_zoom.png"), new File(permissionCallback.listener.adapter.zoomIconPath));
            permissionCallback.listener.adapter.userIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_user.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_user.png"), new File(permissionCallback.listener.adapter.userIconPath));
            permissionCallback.listener.adapter.glfIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_glf.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_glf.png"), new File(permissionCallback.listener.adapter.glfIconPath));
            permissionCallback.listener.adapter.themeIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_theme.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_theme.png"), new File(permissionCallback.listener.adapter.themeIconPath));
            permissionCallback.listener.adapter.fancyIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_fancy.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_fancy.png"), new File(permissionCallback.listener.adapter.fancyIconPath));
            permissionCallback.listener.adapter.settingIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_setting.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_setting.png"), new File(permissionCallback.listener.adapter.settingIconPath));
            permissionCallback.listener.adapter.voiceIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_voice.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_voice.png"), new File(permissionCallback.listener.adapter.voiceIconPath));
            permissionCallback.listener.adapter.emojiIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_emoji.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_emoji.png"), new File(permissionCallback.listener.adapter.emojiIconPath));
            permissionCallback.listener.adapter.artIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_art.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_art.png"), new File(permissionCallback.listener.adapter.artIconPath));
            permissionCallback.listener.adapter.volumeIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_volume.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_volume.png"), new File(permissionCallback.listener.adapter.volumeIconPath));
            permissionCallback.listener.adapter.keyboardIconPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/ic_keyboard.png";
            permissionCallback.listener.adapter.copyFile(new File(Data.Diy_Default_Key_Path+"ic_keyboard.png"), new File(permissionCallback.listener.adapter.keyboardIconPath));
            // popupBgPath gets a path but no copy and no existence check, so the file is there
            // only if the archive supplied popup_bg.png.
            permissionCallback.listener.adapter.popupBgPath = Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + "/popup_bg.png";




            // Only the eight key images decide between applying now and retrying later; the copied
            // icons and the popup background are not checked. This listener is handed to the
            // runnable, so the retry works on the same adapter and position.
            if ((!(new File(permissionCallback.listener.adapter.keyUnpressedPath).exists())) || (!(new File(permissionCallback.listener.adapter.keyPressedPath).exists()))
                    || (!(new File(permissionCallback.listener.adapter.deleteKeyUnpressedPath).exists()))
                    || (!(new File(permissionCallback.listener.adapter.deleteKeyPressedPath).exists()))
                    || (!(new File(permissionCallback.listener.adapter.dotKeyUnpressedPath).exists()))
                    || (!(new File(permissionCallback.listener.adapter.dotKeyPressedPath).exists())) || (!(new File(permissionCallback.listener.adapter.spaceKeyUnpressedPath).exists())) || (!(new File(permissionCallback.listener.adapter.spaceKeyPressedPath).exists()))) {

                // some key images are still missing, apply the theme a second later
                new Handler(Looper.getMainLooper()).postDelayed(new ApplyThemeRunnable(this),1000);

            } else {
                // setKEy receives the theme folder rather than a file, for example
                // Data.file_path/blue, and the image paths set above all lie inside it.
                permissionCallback.listener.adapter.setKEy(Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name);

                Log.e("kbdev", "key_unpresed_imagefile==");
            }
            // The bar is hidden on both branches, including when the apply step is still waiting
            // on the delayed runnable.
            permissionCallback.listener.progressBar.setVisibility(View.GONE);

            permissionCallback.listener.adapter.notifyDataSetChanged();


        } catch (Throwable th) {
            // Reached on copy failures and on anything unzip throws. The progress bar is hidden
            // and the list refreshed.
            file.delete();
            // The cause is logged with its stack trace; any adapter path fields assigned before
            // the failure keep their new values.
            Log.e("kbdev", "key theme unpack failed", th);
            permissionCallback.listener.progressBar.setVisibility(View.GONE);
            permissionCallback.listener.adapter.notifyDataSetChanged();

        }
    }

    /**
     * A failed key download unpacks nothing, removes the partial zip and hides the progress bar.
     */
    @Override
    public void onError(ANError error) {
        // Key mode is detected the same way as in onDownloadComplete. The deleted path matches the
        // archive path keyDownloadComplete builds, and unlike the completion path, the list is not
        // redrawn.
        if (fontCallback == null) {
            new File(Data.file_path + "/" + permissionCallback.listener.adapter.data.get(permissionCallback.listener.position).name + ".zip").delete();
            permissionCallback.listener.progressBar.setVisibility(View.GONE);
            return;
        }
        // For fonts nothing is deleted or written to preferences, so font_path_tmp and the check
        // mark stay where they were.
        fontCallback.itemClickListener.viewHolder.progressBar.setVisibility(View.GONE);
    }
}
