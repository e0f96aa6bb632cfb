/*
 * Shows a list of other apps with the same black system bars as the main screen and a back
 * control. Seven OtherApp entries are built from drawable and string resources plus an identifier
 * string, then handed to OtherAppsAdapter in a RecyclerView. Everything is set up once in
 * onCreate.
 */
package com.pelteria.app.ultimateuselessbutton;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import insets.InsetsControllerApi20;
import insets.InsetsControllerApi23;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;
import insets.InsetsControllerApi35;
import systembars.SystemBarsHelper;
import ui.BackClickListener;
import ui.OtherApp;
import ui.OtherAppsAdapter;

public class MyOtherAppsActivity extends AppCompatActivity {
    // Default constants
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set appearance of system bars [status bar and navigation bar]
        Window window = getWindow();
        // As on the main screen, translucent status is cleared and bar drawing enabled so that the
        // bar colours below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
        SystemBarsHelper.applyLayout(window);
        window.getDecorView();
        int sdk = Build.VERSION.SDK_INT;
        InsetsControllerApi20 controller;
        // Highest API level is checked first, so a device gets the first controller its level
        // reaches; API 28 lands in the 26 branch.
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

        setContentView(R.layout.activity_my_other_apps);

        // Attached after setContentView so that findViewById can find the inflated layout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.my_other_apps_layout), new SystemBarsHelper());

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new BackClickListener(this));

        ArrayList<OtherApp> appList = new ArrayList<>();
        // Each entry takes an icon, a name and a description from resources, then an identifier
        // string that is passed through as written.
        appList.add(new OtherApp(R.drawable.bestformtool, getResources().getString(R.string.bestform), getResources().getString(R.string.bestform_description), "app.formulario"));
        appList.add(new OtherApp(R.drawable.bestformtoolpro, getResources().getString(R.string.bestformpro), getResources().getString(R.string.bestformpro_description), "app.formulariopro"));
        appList.add(new OtherApp(R.drawable.droidmindmister, getResources().getString(R.string.droid_mind_mister), getResources().getString(R.string.droid_mind_mister_description), "app.misterkthetile"));
        appList.add(new OtherApp(R.drawable.luckyplus2k48, getResources().getString(R.string.luckyplus2k48), getResources().getString(R.string.luckyplus2k48_description), "app.plus2k48"));
        appList.add(new OtherApp(R.drawable.teamnamemaker, getResources().getString(R.string.team_name_m), getResources().getString(R.string.team_name_m_description), "app.TeamMaker"));
        appList.add(new OtherApp(R.drawable.vibrating_button, getResources().getString(R.string.vibrating_button), getResources().getString(R.string.vibrating_button_description), "app.vibratebutton"));
        appList.add(new OtherApp(R.drawable.talking_emoji_button, getResources().getString(R.string.talking_emoji_button), getResources().getString(R.string.talking_emoji_button_description), "talkingbutton"));


        RecyclerView recyclerView = findViewById(R.id.my_other_apps_recycler);
        recyclerView.setAdapter(new OtherAppsAdapter(appList));
        // A LinearLayoutManager built with only a context lays items out vertically, one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }
}
