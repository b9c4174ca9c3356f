package com.fenrovio.update.update;

/**
 * 应用更新监听器
 */
public interface UpdateListener {

    /**
     * 更新检查完成回调
     */
    void onUpdateReturned(int updateStatus, UpdateInfo updateInfo);
}
