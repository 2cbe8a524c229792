/*
 * Saves a theme by passing the save task's activity, theme name, preview bitmap and original
 * bitmap to saveBitMap.
 */
package app.ui;

import com.seltetra.new_theme_keyboard.activity.DiyActivity;

public class SaveBitmapRunnable implements Runnable {

    public final DiyActivity.SaveThemeTask saveTask;

    public SaveBitmapRunnable(DiyActivity.SaveThemeTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        this.saveTask.activity.saveBitMap(this.saveTask.activity, this.saveTask.themeName, this.saveTask.previewBitmap, this.saveTask.originalBitmap);
    }
}
