/*
 * Runs the main screen: it sets up black system bars, a large button, a settings control, a click
 * counter and a banner ad, and it signs in to Play Games when the stored flag allows. The activity
 * passes itself to each listener and callback it builds. Views, preferences, media players and
 * vibration settings are kept in public fields. onResume re-reads the stored background choice and
 * counter settings and builds fresh click players, and onStop cancels vibration and releases those
 * players. signInToGames and saveScore start Play Games tasks whose results are delivered on the
 * main thread.
 */
package com.pelteria.app.ultimateuselessbutton;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import callbacks.DefaultCallback;
import checks.StateChecks;
import games.GamesClients;
import games.GamesSdk;
import games.SignInClientImpl;
import insets.InsetsControllerApi20;
import insets.InsetsControllerApi23;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerApi35;
import leaderboards.LeaderboardsClientImpl;
import listeners.SignInCompleteListener;
import systembars.SystemBarsHelper;
import ui.BannerAdListener;
import ui.BigButtonClickListener;
import ui.MainActivityCallback;
import ui.SettingsTouchListener;
import ui.SignInCallback;

public class MainActivity extends AppCompatActivity {

    // Default constants
    public static final int DEFAULT_MODE = 0;
    public ImageView firstImage;
    public ImageView patternBackground;
    public SharedPreferences preferences;
    public MediaPlayer click1Player;
    public MediaPlayer click2Player;
    public int width;
    public int height;
    public int contatore;
    public long[] vibrationPattern;
    public long lastVibrationTime;
    public Vibrator vibrator;
    public long[] shortVibrationPattern;
    public boolean backgroundReady;
    public TextView contatoreText;
    public ImageView background;
    public RelativeLayout mainLayout;
    /**
     * Read once when the object is built, from the system-wide display metrics rather than this
     * activity's resources.
     */
    public final float density = Resources.getSystem().getDisplayMetrics().density;
    public boolean handled = false;
    /**
     * Because this runs as a field initializer, registration happens during construction, before
     * the activity starts, which is when registerForActivityResult must be called.
     */
    public final ActivityResultLauncher activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DefaultCallback(24));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set appearance of system bars [status bar and navigation bar]
        Window window = getWindow();
        // Translucent status must be cleared and bar-background drawing enabled, or the two bar
        // colours set next have no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
        SystemBarsHelper.applyLayout(window);
        window.getDecorView();
        // The checks run from the highest level down, and the first match wins; on an API 33
        // device, for example, the 35 check fails and the 30 branch is taken. Reordering them
        // would pick a lower-level controller.
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerApi20 controller;
        if (sdk >= 35) {
            controller = new InsetsControllerApi35(window);
        } else if (sdk >= 30) {
            controller = new InsetsControllerApi30(window);
        } else if (sdk >= 26) {
            controller = new InsetsControllerApi26(window);
        } else if (sdk >= 23) {
            controller = new InsetsControllerApi23(window);
        } else {
            controller = new InsetsControllerApi20(window);
        }
        controller.useLightStatusBarIcons();
        controller.useLightNavigationBarIcons();

        setContentView(R.layout.activity_main);

        // Attached after setContentView, because findViewById only finds the layout once it has
        // been inflated.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), new SystemBarsHelper());

        // A package name plus "_preferences" is the same file name the framework uses for default
        // shared preferences, so both names reach one store.
        preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);

        // The stored default is false, so sign-in is only attempted after the flag has been saved
        // as true.
        if (preferences.getBoolean("googlePlayGamesEnabled", false)) {
            signInToGames(new DefaultCallback(23));
        }
        mainLayout = findViewById(R.id.mainLayout);
        PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        // Registered during onCreate, before the activity starts. It is handed with pickRequest to
        // the button listener, so the picker it opens offers images only.
        ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new MainActivityCallback(this, 4));
        contatore = 0;
        // Read as a Vibrator timing pattern (off, on, off, ...), this waits 1000 ms and then
        // alternates 1000 ms on and off: five on-periods and four off-periods after the first
        // wait, 10000 ms in all.
        vibrationPattern = new long[]{1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
        lastVibrationTime = System.currentTimeMillis();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // As a timing pattern this starts at once and gives five 100 ms pulses, each followed by a
        // 100 ms pause, 1000 ms in all.
        shortVibrationPattern = new long[]{0, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
        backgroundReady = false;

        contatoreText = findViewById(R.id.contatore);
        firstImage = findViewById(R.id.firstImage);
        patternBackground = findViewById(R.id.patternBackground);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        background = findViewById(R.id.background);
        mainLayout = findViewById(R.id.mainLayout);
        ImageView button = findViewById(R.id.bigButton);
        ImageView settings = findViewById(R.id.settings);

        // Turns 0 to 60 degrees about the view's centre (0.5f of its own width and height) over
        // 300 ms at a constant rate; the button listener receives it.
        RotateAnimation rotate = new RotateAnimation(0, 60, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        // The shown count comes from the stored "contatore" value (0 if absent), not from the
        // contatore field, which was just set to 0.
        contatoreText.setText(String.format(getResources().getString(R.string.clicks), preferences.getInt("contatore", 0)));
        contatoreText.setTextColor(ContextCompat.getColor(this, R.color.monochrome));
        contatoreText.setBackground(getResources().getDrawable(R.drawable.circle, null));

        button.setOnClickListener(new BigButtonClickListener(this, button, rotate, imagePickerLauncher, pickRequest));
        settings.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings, null));
        settings.setOnTouchListener(new SettingsTouchListener(this, settings, fadeIn, fadeOut));

        AdView adView = findViewById(R.id.adView);
        // The SDK is initialised before the banner's first request; the listener is attached only
        // after loadAd has been called.
        MobileAds.initialize(this);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new BannerAdListener());

    }


    @Override
    public final void onResume() {
        super.onResume();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Both sides are cut to 90% and truncated by the int cast, so a 1080 x 2340 display gives
        // 972 x 2106.
        width = (int) (size.x * 0.9);
        height = (int) (size.y * 0.9);

        // With no stored choice, 3 selects the chessmate tile pattern in applyBackground.
        int backChoice = preferences.getInt("back", 3);// the choice of the background made by the user

        applyBackground(backChoice);

        // New players are built on every resume, after the previous ones are released.
        if (click1Player != null) click1Player.release();
        if (click2Player != null) click2Player.release();
        // prepareAsync returns before preparation ends, so neither player may be ready to start
        // when this method returns.
        click1Player = new MediaPlayer();//click sound
        click2Player = new MediaPlayer();//click sound2

        // setDataSource must come before prepareAsync. If the first setDataSource throws, the
        // catch skips the rest, and click2Player is left without a data source.
        try {
            // The URI names a raw resource under the literal package string rather than
            // getPackageName().
            click1Player.setDataSource(this, Uri.parse("android.resource://" + "com.pelteria.app.ultimateuselessbutton" + "/raw/click1"));
            click1Player.prepareAsync();
            click2Player.setDataSource(this, Uri.parse("android.resource://" + "com.pelteria.app.ultimateuselessbutton" + "/raw/click2"));
            click2Player.prepareAsync();
        } catch (IOException e) {
            System.out.println("error resume prepare async " + e);
        }


        // Shown by default. The text is refreshed here as well as in onCreate, so a count stored
        // while another screen was open appears on return.
        if (preferences.getBoolean("showContatore", true)) {
            contatoreText.setVisibility(View.VISIBLE);
            contatoreText.setText(String.format(getResources().getString(R.string.clicks), preferences.getInt("contatore", 0)));
        } else contatoreText.setVisibility(View.GONE);

    }

    @Override
    public final void onStop() {
        super.onStop();
        // getSystemService can return null, so the vibrator is cancelled only when one was
        // obtained.
        if (vibrator != null) {
            vibrator.cancel();
        }
        // These fields keep pointing at the released players until the next onResume replaces
        // them.
        if (click1Player != null) click1Player.release();
        if (click2Player != null) click2Player.release();

    }

    /**
     * The client is looked up from the application held in GamesSdk.instance. A fresh
     * TaskCompletionSource from the client's provider is passed to authenticate, and completion,
     * cancel and failure listeners then go on the returned task.
     */
    public final void signInToGames(SignInCallback callback) {
        System.out.println("gamesSignInClient request");
        StateChecks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                GamesSdk.initialized);
        StateChecks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                GamesSdk.initialized);
        AtomicReference sdkReference = GamesSdk.instance;
        SignInClientImpl client = GamesClients.forApplication(((GamesSdk) sdkReference.get()).application);
        StateChecks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                GamesSdk.initialized);
        GamesClients.forApplication(((GamesSdk) sdkReference.get()).application);
        TaskCompletionSource source = client.sourceProvider.get();
        Task task = SignInClientImpl.authenticate(client.host, source);
        SignInCompleteListener completeListener = new SignInCompleteListener(this, 1, callback);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // register the completion listener and dispatch it if the task is already done
        task.addOnCompleteListener(executor, completeListener);
        // Cancel and failure each get their own MainActivityCallback, built with this activity and
        // a distinct mode value.
        task.addOnCanceledListener(executor, new MainActivityCallback(this, 5));
        task.addOnFailureListener(executor, new MainActivityCallback(this, 6));

    }

    public final Intent getStoreIntent(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str + "?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;

    }

    /**
     * Both the background and the image of background are cleared first, so a tile or gallery
     * picture from an earlier choice does not remain. A value outside 0 to 5 leaves them cleared
     * and leaves the layout colour and pattern image as they were.
     */
    public final void applyBackground(int b) {
        Bitmap scaledPatternBitmap;
        BitmapDrawable tileDrawable;
        background.setBackground(null);
        background.setImageDrawable(null);


        switch (b) {
            case 0:
                //almostMonochrome mode
                mainLayout.setBackgroundColor(getResources().getColor(R.color.almost_monochrome));
                patternBackground.setImageDrawable(getResources().getDrawable(R.drawable.almost_monochrome_background_pattern, null));
                break;
            case 1:
                //monochrome mode
                mainLayout.setBackgroundColor(getResources().getColor(R.color.monochrome));
                patternBackground.setImageDrawable(getResources().getDrawable(R.drawable.monochrome_background_pattern, null));

                break;
            case 2:
                // classic mode
                scaledPatternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.classic_background_pattern);
                tileDrawable = new BitmapDrawable(getResources(), scaledPatternBitmap);
                tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                background.setBackground(tileDrawable);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.monochrome));
                patternBackground.setImageDrawable(getResources().getDrawable(R.drawable.monochrome_background_pattern, null));
                break;
            case 3:
                // chessmate mode
                scaledPatternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chessmate_background_pattern);
                tileDrawable = new BitmapDrawable(getResources(), scaledPatternBitmap);
                tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                background.setBackground(tileDrawable);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.monochrome));
                patternBackground.setImageDrawable(getResources().getDrawable(R.drawable.monochrome_background_pattern, null));
                break;
            case 4:
                //mister k chess mode
                scaledPatternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.misterk_background_pattern);
                tileDrawable = new BitmapDrawable(getResources(), scaledPatternBitmap);
                tileDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                background.setBackground(tileDrawable);
                mainLayout.setBackgroundColor(getResources().getColor(R.color.monochrome));
                patternBackground.setImageDrawable(getResources().getDrawable(R.drawable.monochrome_background_pattern, null));
                break;
            case 5:
                //gallery mode
                Glide.with(this).asDrawable().transform(new CenterCrop()).load(preferences.getString("backGallery", "")).into(background);
                break;

        }
    }

    /**
     * Submits the given value to the leaderboard whose id is a string resource, with success and
     * failure reported on the main thread. A null argument throws when intValue is called.
     */
    public final void saveScore(Integer numMancanza) {
        System.out.println("save the current score " + numMancanza);
        StateChecks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                GamesSdk.initialized);
        StateChecks.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                GamesSdk.initialized);
        Application application = GamesSdk.instance.get().application;
        LeaderboardsClientImpl leaderboards = new LeaderboardsClientImpl(6, GamesClients.forApplication(application));
        String leaderboardId = getString(R.string.leaderboard_most_useless_practitioner);
        // The int is widened to long, so every int value fits unchanged.
        long score = numMancanza.intValue();
        Task task = leaderboards.submit(new LeaderboardScore(leaderboardId, score));
        MainActivityCallback successListener = new MainActivityCallback(this, 2);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new MainActivityCallback(this, 3));

    }

}
