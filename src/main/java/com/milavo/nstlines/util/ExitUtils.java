/*
 * Keeps the time of the last back press, one value per instance.
 */
package com.milavo.nstlines.util;

import android.os.SystemClock;

/**
 * 按两次返回键退出：doExitInThreeSecond() 之后的 2 秒内 isExit() 为 true
 */
public class ExitUtils {

    private static final long EXIT_WINDOW = 2000;
    /**
     * -1 marks that no press has happened yet; e.g. a press at 5000 ms makes isExit true until
     * 6999 ms.
     */
    private long pressTime = -1;

    public boolean isExit() {
        return pressTime >= 0 && SystemClock.uptimeMillis() - pressTime < EXIT_WINDOW;
    }

    public void doExitInThreeSecond() {
        pressTime = SystemClock.uptimeMillis();
    }
}
