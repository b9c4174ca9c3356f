// Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout.lib), written from the app's calls.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

public class Utils {
    /** The stand-in drags the content view itself, so the window needs no translucency: a no-op. */
    public static void convertActivityToTranslucent(Activity activity) {
    }
}
