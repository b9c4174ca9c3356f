package com.milavo.nstlines.util;

import java.util.List;

/**
 * 集合工具类
 */
public class ListUtils {

    /**
     * 判断某一个List是否为空
     *
     * @param list 需要判空的集合
     * @return true表示空，false表示非空
     */
    public static boolean isEmpty(List<?> list) {
        // Treats null the same as an empty list.
        return list == null || list.isEmpty();
    }
}
