/*
 * Runs Dictionary.loadDictionary on a new thread for each call and reports back through three
 * listener callbacks, posting the done and failed callbacks to the main looper.
 */
package my.photokeyboard.picture.keyboard.keyboard.theme.dictionaries;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads a dictionary on a worker thread; the listener hears the outcome on the main thread.
 */
public class DictionaryBackgroundLoader {

    public interface Listener {
        void onDictionaryLoadingStarted(Dictionary dictionary);

        void onDictionaryLoadingDone(Dictionary dictionary);

        void onDictionaryLoadingFailed(Dictionary dictionary, Throwable exception);
    }

    public static void loadDictionaryInBackground(final Dictionary dictionary, final Listener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The started callback runs synchronously on the calling thread, before the worker thread
        // begins.
        listener.onDictionaryLoadingStarted(dictionary);
        new Thread(() -> {
            try {
                dictionary.loadDictionary();
                mainHandler.post(() -> listener.onDictionaryLoadingDone(dictionary));
            } catch (Exception e) {
                // Any exception, not only IOException, becomes a failure callback; the dictionary
                // then keeps its previous words, since loading swaps them in only on success.
                mainHandler.post(() -> listener.onDictionaryLoadingFailed(dictionary, e));
            }
        }, "DictionaryLoader").start();
    }
}
