package insets;

import android.view.Window;

/**
 * Makes the system-bar icons light, for the black bars. Below API 23 the icons are always light,
 * so this level does nothing; the subclasses do it for newer levels.
 */
public class InsetsControllerApi20 {
    public final Window window;

    public InsetsControllerApi20(Window window) {
        this.window = window;
    }

    public void useLightStatusBarIcons() {
    }

    public void useLightNavigationBarIcons() {
    }
}
