/*
 * Distinct int status codes 0 through 5; being plain ints, nothing stops callers passing other
 * values.
 */
package com.fenrovio.update.update;

public class UpdateStatus {

    public static final int Yes = 0;    //更新
    public static final int No = 1;    //不更新
    public static final int Timeout = 2;    //超时
    public static final int Update = 3;    //更新中
    public static final int Ignore = 4;    //忽略
    public static final int NotNow = 5;    //稍后提醒
}
