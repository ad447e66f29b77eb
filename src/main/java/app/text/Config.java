package app.text;

/** The settings a renderer is configured with (SurfaceSplitter.configure). */
public class Config {
}
