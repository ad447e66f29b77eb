package app.layout;

/**
 * The workbook behind a chart, handed to the formats and markers read for it.
 */
public class Workbook {
}
