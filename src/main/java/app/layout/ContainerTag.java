package app.layout;

import java.util.ArrayList;

/** A markup token node that holds child nodes. */
public abstract class ContainerTag extends ParseNode {
    public ArrayList<ParseNode> children = new ArrayList<>();
}
