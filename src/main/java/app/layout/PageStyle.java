/*
 * Page style record naming its header, footer, body and per-page-kind styles, with fill and stroke
 * colors defaulting to white.
 */
package app.layout;

public class PageStyle extends OdfStyle {

    public String footerStyle;
    public String headerStyle;
    public String bodyStyle;

	public String rightPageStyle;
    public String leftPageStyle;
    public String evenPageStyle; 
    public String firstPageStyle;

    public String fillColor = "#ffffff";
    public String strokeColor = "#ffffff";
}
