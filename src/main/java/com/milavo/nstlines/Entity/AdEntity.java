/*
 * Outer type whose only member is the nested banner bean.
 */
package com.milavo.nstlines.Entity;

/**
 * 广告
 */
public class AdEntity {

    /**
     * 广告图片；localDefault为true时显示本地图片resId
     */
    public static class AdBannerDtosBean {

        /**
         * Only imgUrl has a setter here, so localDefault stays false and resId stays 0 unless they
         * are filled some other way; with false the banner uses imgUrl.
         */
        private boolean localDefault;
        private int resId;
        private String imgUrl;

        public boolean isLocalDefault() {
            return localDefault;
        }

        public int getResId() {
            return resId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
