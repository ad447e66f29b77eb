package app.text;

/**
 * Options of an export: the JPEG quality of its images (0 to 100) and the logger that is told of
 * problems.
 */
public class ExportOptions {
    public int quality = 100;
    public Logger logger = NullLogger.INSTANCE;

    public Logger getLogger() {
        return this.logger;
    }
}
