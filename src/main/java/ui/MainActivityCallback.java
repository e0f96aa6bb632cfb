/*
 * One object serves as the picker's result callback and as a Task success, failure and cancel
 * listener. Only onFailure reads kind; every other method ignores it. The picker path grants
 * lasting read access to the picked uri and stores it, which is what BigButtonClickListener checks
 * before it counts a click.
 */
package ui;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelteria.app.ultimateuselessbutton.MainActivity;

/**
 * MainActivity's callbacks, told apart by kind: 2 score submitted, 3 score submission failed,
 * 4 picked gallery image, 5 sign-in cancelled, 6 sign-in failed.
 */
public class MainActivityCallback implements ActivityResultCallback<Uri>, OnSuccessListener<Object>,
        OnFailureListener, OnCanceledListener {
    private final MainActivity activity;
    private final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A null uri means the picker was cancelled, and nothing changes. */
    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) return;
        // The persistable grant keeps the content uri readable after the app restarts, so the
        // saved picture can be loaded again later.
        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Storing "back" 5 together with the uri puts the screen into gallery mode with a picture,
        // so the next big button click counts instead of reopening the picker.
        activity.preferences.edit().putString("backGallery", uri.toString()).putInt("back", 5).apply();
    }

    @Override
    public void onSuccess(Object score) {
        System.out.println("score submitted " + score);
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 3 gets the score text. Any other kind, such as 6, gets the sign-in text.
        System.out.println((kind == 3 ? "score submission failed " : "gamesSignInClient failed ") + e);
    }

    @Override
    public void onCanceled() {
        System.out.println("gamesSignInClient cancelled");
    }
}
