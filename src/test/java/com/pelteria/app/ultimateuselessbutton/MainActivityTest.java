/*
 * Drives MainActivity and MyOtherAppsActivity through their real views. Results are checked in the
 * preferences file, in captured standard output, in the shadow state of the players, the vibrator
 * and started intents, and in the in-process GamesSdk instance. setUp sends System.out into out
 * and tearDown puts it back. start builds a fully set-up activity and drains the main looper so
 * posted work has run before any assertion.
 */
package com.pelteria.app.ultimateuselessbutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.*;
import android.view.animation.RotateAnimation;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.*;

import games.GamesSdk;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    /**
     * This is the preferences file the activity reads, so values committed here before start()
     * decide how it starts.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.pelteria.app.ultimateuselessbutton_preferences", 0);
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Every media source reports a 100 ms length and no preparation delay, so the click
        // players can prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs main-thread posts, such as the banner's load callback, so their output exists
        // before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static int layoutColor(MainActivity activity) {
        return ((ColorDrawable) activity.mainLayout.getBackground()).getColor();
    }

    @Test
    public void mainScreenStarts() {
        // Stored total 42 and background 1, which should show as "42 clicks" on the monochrome
        // colour.
        preferences.edit().putInt("contatore", 42).putInt("back", 1).commit();
        MainActivity activity = start();
        assertEquals("42 clicks", activity.contatoreText.getText().toString());
        assertEquals(activity.getColor(R.color.monochrome), layoutColor(activity));
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        // A zero bit means light status bar icons, as the insets controller classes request.
        assertEquals(0, activity.getWindow().getInsetsController().getSystemBarsAppearance()
                & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        assertTrue(out.toString().contains("banner ad loaded"));
        // Play Games is off by default, so starting the activity must not sign in.
        assertFalse(GamesSdk.instance.get().signedIn);

        preferences.edit().putBoolean("showContatore", false).commit();
        // A second start reads the flag again, which proves the stored setting hides the counter.
        assertEquals(View.GONE, start().contatoreText.getVisibility());
    }

    @Test
    public void bigButtonCountsTurnsPlaysAndVibrates() {
        // Three clicks starting from a stored 5 should leave 8, which is checked at the end.
        preferences.edit().putInt("contatore", 5).commit();
        MainActivity activity = start();
        View button = activity.findViewById(R.id.bigButton);
        button.performClick();
        assertTrue(button.getAnimation() instanceof RotateAnimation);
        // First click: the in-memory count 1 is odd, so click1 plays while click2 stays only
        // prepared.
        assertEquals(STARTED, shadowOf(activity.click1Player).getState());
        assertEquals(PREPARED, shadowOf(activity.click2Player).getState());
        button.performClick();
        assertEquals(STARTED, shadowOf(activity.click2Player).getState());
        // The second click comes within 10 s of the first, so the short pattern is used.
        assertArrayEquals(activity.shortVibrationPattern, shadowOf(activity.vibrator).getPattern());
        // Moving the last vibration 11 s into the past makes the gap larger than 10000 ms, so the
        // third click uses the long pattern.
        activity.lastVibrationTime -= 11000;
        button.performClick();
        assertArrayEquals(activity.vibrationPattern, shadowOf(activity.vibrator).getPattern());
        assertEquals(8, preferences.getInt("contatore", 0));
        assertEquals("8 clicks", activity.contatoreText.getText().toString());
    }

    @Test
    public void backgroundsShowTheirColourAndTile() {
        MainActivity activity = start();
        // With no background stored, the screen shows a repeating bitmap tile over the monochrome
        // colour.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) activity.background.getBackground()).getTileModeX());
        assertEquals(activity.getColor(R.color.monochrome), layoutColor(activity));
        // Background 0 removes the tile and switches the layout to the almost-monochrome colour.
        activity.applyBackground(0);
        assertNull(activity.background.getBackground());
        assertEquals(activity.getColor(R.color.almost_monochrome), layoutColor(activity));
    }

    @Test
    public void galleryModeAsksForAPictureAndKeepsIt() {
        // Gallery mode without "backGallery": the first click must launch the picker and count
        // nothing, which the 0 below proves.
        preferences.edit().putInt("back", 5).commit();
        MainActivity activity = start();
        View button = activity.findViewById(R.id.bigButton);
        button.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        assertEquals(0, activity.contatore);
        // A cancelled result gives a null uri, so nothing is stored and the next click asks for a
        // picture again.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertFalse(preferences.contains("backGallery"));

        button.performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/picker/0/1");
        // An OK result stores the uri. Pausing and resuming then loads it, which shows in the tag
        // Glide leaves on the target view.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri.toString(), preferences.getString("backGallery", ""));
        controller.pause().resume();
        assertTrue(activity.background.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                .toString().contains(uri.toString()));
    }

    @Test
    public void settingsWindowOpensOnceAndChangesSettings() {
        MainActivity activity = start();
        View settings = activity.findViewById(R.id.settings);
        // Sends a press and then a release; the release opens the popup.
        touch(settings);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // A second touch while the popup is open must not create another one, because handled is
        // still true.
        touch(settings);
        assertSame(window, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        View layout = window.getContentView();
        // misterk is index 4 in the background buttons, so "back" becomes 4 and a bitmap
        // background appears.
        layout.findViewById(R.id.misterk).performClick();
        assertEquals(4, preferences.getInt("back", 3));
        assertTrue(activity.background.getBackground() instanceof BitmapDrawable);
        // Toggling from the default true hides the counter and stores false.
        layout.findViewById(R.id.showContatore).performClick();
        assertEquals(View.GONE, activity.contatoreText.getVisibility());
        assertFalse(preferences.getBoolean("showContatore", true));
        // Turning Play Games on signs the local player in straight away.
        layout.findViewById(R.id.googlePlayGames).performClick();
        assertTrue(GamesSdk.instance.get().signedIn);
        // The market: intent is the one recorded, and getStoreIntent appends the app's package id
        // to it.
        layout.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The other-apps screen is started through activityResultLauncher, so it is recorded as a
        // for-result start.
        layout.findViewById(R.id.myOtherApps).performClick();
        assertEquals(MyOtherAppsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static void touch(View view) {
        // SettingsTouchListener reads only the action, so the times and coordinates are all zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void playGamesSignInSubmitsTheStoredTotal() {
        // With Play Games enabled, starting signs in and the completion listener submits the
        // stored 7 as that leaderboard's best score.
        preferences.edit().putBoolean("googlePlayGamesEnabled", true).putInt("contatore", 7).commit();
        MainActivity activity = start();
        assertEquals(Long.valueOf(7), GamesSdk.instance.get().bestScores
                .get(activity.getString(R.string.leaderboard_most_useless_practitioner)));
        assertTrue(out.toString().contains("score submitted 7"));
    }

    @Test
    public void scoreBeforeSignInFails() {
        // Play Games was never enabled, so submitting 3 fails and the kind 3 failure text appears
        // once the looper runs.
        start().saveScore(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(out.toString().contains("score submission failed"));
    }

    @Test
    public void leavingTheScreenStopsSoundAndVibration() {
        MainActivity activity = start();
        // The first player is kept aside: after pause and resume it must be released (END), even
        // though the activity goes on holding players.
        MediaPlayer first = activity.click1Player;
        controller.pause().resume();
        assertEquals(END, shadowOf(first).getState());
        // Stopping must release both current players and cancel any vibration.
        controller.pause().stop();
        assertEquals(END, shadowOf(activity.click1Player).getState());
        assertEquals(END, shadowOf(activity.click2Player).getState());
        assertTrue(shadowOf(activity.vibrator).isCancelled());
    }

    @Test
    public void otherAppsScreenListsAppsAndOpensTheirStorePages() {
        MyOtherAppsActivity activity = Robolectric.setupActivity(MyOtherAppsActivity.class);
        RecyclerView list = activity.findViewById(R.id.my_other_apps_recycler);
        // Seven entries are expected, and row 0 shows bestform.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.bestform), ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
        // Scrolling and then idling make the list create and bind row 6, which may not be laid out
        // at first.
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.findViewHolderForAdapterPosition(6).itemView;
        assertEquals(activity.getString(R.string.talking_emoji_button_description),
                ((TextView) last.findViewById(R.id.description)).getText());
        // Row 6's id gives the talkingbutton store link asserted below.
        last.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.pelteria.talkingbutton",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The back view's BackClickListener finishes the activity.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
