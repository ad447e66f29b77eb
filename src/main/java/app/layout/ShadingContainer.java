package app.layout;

/** A container whose shading (a plot model) is drawn under its children's (ChartXmlWriter.buildPathList). */
public abstract class ShadingContainer extends LayoutContainer {
    public PlotModel plotModel;
}
