// Stand-in for the text layout engine's splitter of runs into lines (an engine none of its users shows): it lays out no lines.
package app.layout;

import app.core.SplitRule;
import app.text.SurfaceSplitter;

public class RunSplitter {
    public RunSplitter(SplitRule rule, SurfaceSplitter splitter, int breakMode, boolean flag) {
    }

    public void split(NativeRun run) {
    }
}
