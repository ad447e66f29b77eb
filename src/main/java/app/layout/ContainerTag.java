package app.layout;

import java.util.ArrayList;

/** A markup token node that holds child nodes. */
public abstract class ContainerTag extends ParseNode {
    public ArrayList<ParseNode> children = new ArrayList<>();
    /** The kind the node is retagged with (EmptyMatcher); kinds that answer their own ignore it. */
    public byte kind;

    public void setKind(byte kind) {
        this.kind = kind;
    }

    @Override
    public byte tagKind() {
        return kind;
    }
}
