package systembars;

import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Lays a window out behind the system bars and pads a view by the bars' insets, so its content
 * stays clear of them.
 */
public class SystemBarsHelper implements OnApplyWindowInsetsListener {

    public static void applyLayout(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
