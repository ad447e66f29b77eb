// Stand-in for the text layout engine's run of a box handed to its splitter (an engine none of its users shows): the owner whose options give the break mode.
package app.layout;

public class NativeRun {
    public final InlineBox box;
    public final Owner owner = new Owner();

    public NativeRun(InlineBox box) {
        this.box = box;
    }

    public Owner getOwner() {
        return this.owner;
    }

    public static class Owner {
        public final Options options = new Options();

        public Options getOptions() {
            return this.options;
        }
    }

    public static class Options {
        public int breakMode;

        public int getBreakMode() {
            return this.breakMode;
        }
    }
}
