// Stand-in for the page layout engine (TextProps.fitsInCell): the page layout it lays its source out on.
// The name serves the field update pass too (MailMergeRegion): a stand-in that updates no field.
package app.layout;

import app.text.FontSettings;
import app.text.RenderHint;
import java.util.ArrayList;
import java.util.List;

public class LayoutEngine {
    public final LayoutSource source;
    public final LayoutOptions options;
    public final FontSettings fontSettings;
    public PageLayout pageLayout = new PageLayout();

    public LayoutEngine(LayoutSource source, LayoutOptions options, FontSettings fontSettings) {
        this.source = source;
        this.options = options;
        this.fontSettings = fontSettings;
    }

    // The field update pass: its settings, its start and the filter of the nodes it passes over.
    public LayoutEngine(UpdateSettings settings, Object start, BlockNodeState filter) {
        this((LayoutSource) null, null, null);
    }

    public LayoutRun pendingRun;
    public boolean cancelled;
    /** The visitors told of the pass's fields, runs and phases. */
    public final RunList runs = new RunList();
    public final Context context = new Context();
    /** The first run of the pass's tree; null: the stand-in makes none. */
    public LayoutRun root;
    public final RenderState renderState = new RenderState();

    /** Whether the engine has laid its text out (LayoutCalculator); the stand-in lays out none. */
    public boolean completed;
    /** The packed sizes the engine's text boxes are laid out in (LayoutCalculator). */
    public long[] sizes;

    public MetricsCache getMetricsCache() {
        return context.settings.metricsCache;
    }

    public void setSizes(long[] sizes) {
        this.sizes = sizes;
    }

    public void transition(int from, int to) {
    }

    public void performLayout() {
    }

    public void finish() {
    }

    public static class Context {
        /** The item builders asked for field data; items stay null until the first is added. */
        public Object styles = new StyleList(15, null);
        public final Settings settings = new Settings();

        /** The pass's state of the given kind; null: the stand-in keeps none. */
        public Object get(Class<?> kind) {
            return null;
        }
    }

    /** The settings the engine measures text with: its metrics cache. */
    public static class Settings {
        public MetricsCache metricsCache = new MetricsCache();
    }

    public static class RenderState {
        public final Renderer renderer = new Renderer();
    }

    public static class Renderer {
        public Object hint = new RenderHint();
    }

    /** Gathers the fields of the given nodes into the pass; the stand-in gathers none. */
    public static class RunCollector {
        public RunCollector(LayoutEngine engine) {
        }

        public void collect(List<?> nodes) {
        }
    }

    /** The field begin characters of the given nodes whose runs are to be taken out; the stand-in finds none. */
    public static class Pruner {
        public final ArrayList<Object> remaining = new ArrayList<>();

        public void collect(List<?> nodes) {
        }
    }
}
