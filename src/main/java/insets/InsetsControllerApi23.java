package insets;

import android.view.View;
import android.view.Window;

/** API 23 to 25: the status bar icons through the system UI flags. */
public class InsetsControllerApi23 extends InsetsControllerApi20 {

    public InsetsControllerApi23(Window window) {
        super(window);
    }

    @Override
    public void useLightStatusBarIcons() {
        clearFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    final void clearFlag(int flag) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flag);
    }
}
