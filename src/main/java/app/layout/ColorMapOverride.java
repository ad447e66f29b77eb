package app.layout;

/**
 * A colour mapping (clrMap or clrMapOvr): for each colour name a drawing may use, the name of the
 * theme colour it stands for, for example bg1 standing for lt1. A name left null is not remapped.
 */
public class ColorMapOverride {
    public String bg1;
    public String tx1;
    public String bg2;
    public String tx2;
    public String accent1;
    public String accent2;
    public String accent3;
    public String accent4;
    public String accent5;
    public String accent6;
    public String hlink;
    public String folHlink;
}
