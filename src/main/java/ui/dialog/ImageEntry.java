/*
 * An immutable image URL that keys favorites and names saved files.
 */
package ui.dialog;

public class ImageEntry {

    public final String url;

    public ImageEntry(String url) {
        this.url = url;
    }
}
