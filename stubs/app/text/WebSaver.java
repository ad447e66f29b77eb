// Stand-in for one of the document savers (see app.layout.DocumentSaver); kind picks the output variant.
package app.text;

import app.layout.DocumentSaver;

public class WebSaver extends DocumentSaver {
    public final int kind;

    public WebSaver(int kind) {
        this.kind = kind;
    }
}
