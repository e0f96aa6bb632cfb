/*
 * Clears the light appearance bits through the window's insets controller instead of decor view
 * flags, so it extends the API 20 class directly.
 */
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

/** API 30 on: both through the window's insets controller. */
public class InsetsControllerApi30 extends InsetsControllerApi20 {

    public InsetsControllerApi30(Window window) {
        super(window);
    }

    @Override
    public void useLightStatusBarIcons() {
        // The mask names only this one bit, so passing 0 turns it off and leaves every other
        // appearance bit as it was.
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void useLightNavigationBarIcons() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
