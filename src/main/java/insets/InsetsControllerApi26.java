/*
 * Clears the light navigation bar flag through the inherited clearFlag, and keeps the status bar
 * handling from API 23.
 */
package insets;

import android.view.View;
import android.view.Window;

/** API 26 to 29: the navigation bar icons too. */
public class InsetsControllerApi26 extends InsetsControllerApi23 {

    public InsetsControllerApi26(Window window) {
        super(window);
    }

    @Override
    public void useLightNavigationBarIcons() {
        clearFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
