package app.layout;

/** The effect level an entry of the chart-style tables gives (DetailedSectorSource's rows name levels 0 to 2). */
public class FatLevel {
    public final int level;

    public FatLevel(int level) {
        this.level = level;
    }
}
