/*
 * Finishes the given activity on any click, so whatever view it is attached to acts as a back
 * button.
 */
package ui;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it belongs to.
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
