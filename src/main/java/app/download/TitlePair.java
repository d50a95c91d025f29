/*
 * Holds a title and a subtitle, exposed only through getters.
 */
package app.download;

public class TitlePair {

    private String title;
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
