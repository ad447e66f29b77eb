// Stand-in for the metafile reader DocumentRenderer renders from (none of its users shows it): its type code and header bounds.
package app.text;

public class Metafile {
    public int type;
    public InputSource input;
    public Bounds header = Bounds.EMPTY;
}
