/*
 * Single-method callback taking the update info and an int id.
 */
package com.fenrovio.update.update;

/**
 * 软件更新时使用的Dialog按钮点击监听接口
 */
public interface DialogButtonListener {

    void onClick(UpdateInfo info, int id);
}
