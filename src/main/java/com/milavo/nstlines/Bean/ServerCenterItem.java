/*
 * Pairs two int resource ids, one for text and one for an icon, for one service-centre entry; both
 * read as 0 until set.
 */
package com.milavo.nstlines.Bean;

public class ServerCenterItem {

    private int textId;
    private int iconId;

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
