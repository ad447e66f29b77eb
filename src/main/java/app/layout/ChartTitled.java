package app.layout;

/** A chart whose option 2 ChartSeriesList.clear sets to false once its series are cleared. */
public interface ChartTitled {
    ChartModel.Options getOptions();
}
