/*
 * A title and subtitle pair; an empty subtitle is hidden when bound.
 */
package com.belsavio.common.verticalroll;

public class RollItem {

    public String title;
    public String subtitle;

    public RollItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

}
