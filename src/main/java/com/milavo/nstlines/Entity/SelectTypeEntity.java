/*
 * One choice with a type, shown content and value; type has a setter but no getter here.
 */
package com.milavo.nstlines.Entity;

/**
 * 选择项，列表中显示content
 */
public class SelectTypeEntity {

    private String type;
    private String content;
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns content, which is what a list shows for this item; null when content is unset.
     */
    @Override
    public String toString() {
        return content;
    }
}
