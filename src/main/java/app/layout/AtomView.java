package app.layout;

/**
 * A view of an Atom2, made once per atom on first use.
 */
public class AtomView {
    public final Atom2 atom;

    public AtomView(Atom2 atom) {
        this.atom = atom;
    }
}
