/*
 * Everything a click touches is owned by MainActivity: its SharedPreferences, the counter text,
 * the two click players, the vibrator and the time of the last vibration. A click either only
 * launches the picker or runs the whole counting path below. No other case is possible.
 */
package ui;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.pelteria.app.ultimateuselessbutton.MainActivity;
import com.pelteria.app.ultimateuselessbutton.R;

/**
 * A click on the big button counts, turns the button, plays a click and vibrates. In gallery mode
 * with no picture yet it asks for one instead.
 */
public class BigButtonClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final ImageView button;
    private final RotateAnimation rotate;
    private final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;
    private final PickVisualMediaRequest pickRequest;

    public BigButtonClickListener(MainActivity activity, ImageView button, RotateAnimation rotate,
                                  ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher,
                                  PickVisualMediaRequest pickRequest) {
        this.activity = activity;
        this.button = button;
        this.rotate = rotate;
        this.imagePickerLauncher = imagePickerLauncher;
        this.pickRequest = pickRequest;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences = activity.preferences;
        // Background 5 is gallery, and with the default 3 a missing "back" key never opens the
        // picker. An empty "backGallery" means no picture has been chosen yet, so this click is
        // not counted.
        if (preferences.getInt("back", 3) == 5 && preferences.getString("backGallery", "").isEmpty()) {
            imagePickerLauncher.launch(pickRequest);
            return;
        }
        button.startAnimation(rotate);
        // The in-memory count only chooses the sound below. The total that is shown and saved is
        // read from preferences, so the two numbers can differ.
        activity.contatore++;
        // For example, a stored 5 becomes 6, which is written back with apply and formatted into
        // R.string.clicks; the tests read this as "6 clicks".
        int total = preferences.getInt("contatore", 0) + 1;
        preferences.edit().putInt("contatore", total).apply();
        activity.contatoreText.setText(String.format(activity.getResources().getString(R.string.clicks), total));
        // Odd in-memory counts use click1Player and even counts use click2Player, so the first
        // click (count 1) plays click1 and a quick second click uses the other player.
        MediaPlayer player = activity.contatore % 2 == 1 ? activity.click1Player : activity.click2Player;
        // Rewinds the player so that one which has already played starts again from the beginning.
        player.seekTo(0);
        player.start();
        // The long pattern lasts 10 s, so it is played only when the last one has ended.
        long now = System.currentTimeMillis();
        activity.vibrator.vibrate(now - activity.lastVibrationTime > 10000
                ? activity.vibrationPattern : activity.shortVibrationPattern, -1);
        // Updated on every click, short ones included, so the 10 s gap is measured from the most
        // recent click.
        activity.lastVibrationTime = now;
    }
}
