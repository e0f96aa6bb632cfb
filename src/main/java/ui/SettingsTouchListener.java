/*
 * Watches raw touches on the settings icon. A press fades it out; a release fades it back in and,
 * while activity.handled is false, builds a focusable full-size popup from R.layout.settings. The
 * popup's controls write to the activity's preferences and update the screen at once. handled is
 * set just before the popup shows and is cleared by its dismiss listener.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelteria.app.ultimateuselessbutton.MainActivity;
import com.pelteria.app.ultimateuselessbutton.MyOtherAppsActivity;
import com.pelteria.app.ultimateuselessbutton.R;

/**
 * The settings icon fades while touched and, on release, opens the settings window unless one is
 * open already (activity.handled).
 */
public class SettingsTouchListener implements View.OnTouchListener {
    /**
     * The array index is the stored "back" value, from 0 (almost monochrome) to 5 (gallery). For
     * example, misterk stores 4.
     */
    private static final int[] BACKGROUND_BUTTONS = {R.id.almostMonochrome, R.id.monochrome, R.id.classic,
            R.id.chessmate, R.id.misterk, R.id.gallery};
    private final MainActivity activity;
    private final ImageView settings;
    private final Animation fadeIn;
    private final Animation fadeOut;

    public SettingsTouchListener(MainActivity activity, ImageView settings, Animation fadeIn, Animation fadeOut) {
        this.activity = activity;
        this.settings = settings;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            settings.startAnimation(fadeOut);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            settings.startAnimation(fadeIn);
            if (!activity.handled) openSettings();
        }
        // Returning true consumes ACTION_DOWN, which is what lets this view also receive the
        // ACTION_UP that opens the window.
        return true;
    }

    private void openSettings() {
        SharedPreferences preferences = activity.preferences;
        View layout = LayoutInflater.from(activity).inflate(R.layout.settings, null);
        // Sized to the activity's width and height; passing true makes the popup focusable, so a
        // back press dismisses it.
        PopupWindow window = new PopupWindow(layout, activity.width, activity.height, true);
        window.setOnDismissListener(() -> activity.handled = false);
        for (int i = 0; i < BACKGROUND_BUTTONS.length; i++) {
            // A fresh copy of i for each pass, because the lambda cannot capture the changing loop
            // variable.
            int back = i;
            layout.findViewById(BACKGROUND_BUTTONS[i]).setOnClickListener(button -> {
                SharedPreferences.Editor editor = preferences.edit().putInt("back", back);
                // Gallery asks for a new picture on the next big button click.
                if (back == 5) editor.remove("backGallery");
                editor.apply();
                // The same index is applied straight away, so the screen changes without waiting
                // for the preference write.
                activity.applyBackground(back);
            });
        }
        CompoundButton counter = layout.findViewById(R.id.showContatore);
        counter.setChecked(preferences.getBoolean("showContatore", true));
        counter.setOnCheckedChangeListener((button, on) -> {
            preferences.edit().putBoolean("showContatore", on).apply();
            activity.contatoreText.setVisibility(on ? View.VISIBLE : View.GONE);
        });
        CompoundButton games = layout.findViewById(R.id.googlePlayGames);
        games.setChecked(preferences.getBoolean("googlePlayGamesEnabled", false));
        games.setOnCheckedChangeListener((button, on) -> {
            preferences.edit().putBoolean("googlePlayGamesEnabled", on).apply();
            if (on) activity.signInToGames(authenticated -> {
                // Unchecking the box fires this same listener with on set to false, which saves
                // false and skips sign-in, so a failed sign-in leaves the setting off.
                if (!authenticated) games.setChecked(false);
            });
        });
        layout.findViewById(R.id.rate).setOnClickListener(button -> {
            try {
                // The market: link needs a store app. If none can handle it, startActivity throws
                // and the https page opens instead.
                activity.startActivity(activity.getStoreIntent("market://details"));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(activity.getStoreIntent("https://play.google.com/store/apps/details"));
            }
        });
        layout.findViewById(R.id.myOtherApps).setOnClickListener(button ->
                activity.activityResultLauncher.launch(new Intent(activity, MyOtherAppsActivity.class)));
        // Set before showing, so a release that arrives while the popup is up finds handled true
        // and does nothing.
        activity.handled = true;
        window.showAtLocation(settings, Gravity.CENTER, 0, 0);
    }
}
