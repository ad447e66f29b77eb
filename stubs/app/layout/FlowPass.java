// Stand-in for the flow layout pass of the layout engine (see PageLayoutContext): it lays out nothing.
package app.layout;

public class FlowPass {
    public boolean saving;
    public boolean loading;

    public FlowPass(CompositeNode root, Object first, Object second) {
    }

    public void process(int from, int to) {
    }

    public void finish() {
    }

    public static class Runner {
        public final FlowPass pass;

        public Runner(FlowPass pass) {
            this.pass = pass;
        }

        public void run(StyleContext document) {
        }
    }
}
