/*
 * Keeps both of the API 30 insets-controller calls unchanged.
 */
package insets;

import android.view.Window;

/** API 35 on: as API 30. */
public class InsetsControllerApi35 extends InsetsControllerApi30 {

    public InsetsControllerApi35(Window window) {
        super(window);
    }
}
