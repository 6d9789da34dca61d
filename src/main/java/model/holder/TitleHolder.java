/*
 * Wraps one title string, exposed as a public field and through getTitle.
 */
package model.holder;

public class TitleHolder {
    public String title;
    public TitleHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
