package com.fenrovio.update.callback;

/**
 * A failed request: the server's code (or -1 when the request itself failed) and a message.
 */
public class Result {

    public final int code;
    public final String msg;

    /**
     * Fields are final, so a Result built on the check worker is fully visible when read on the
     * main thread.
     */
    public Result(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
