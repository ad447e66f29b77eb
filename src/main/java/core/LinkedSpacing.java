package core;

import app.layout.BlockNode;
import app.layout.SpaceOffset;
import app.layout.Spacing;
import app.layout.SpacingHolder;

/** A spacing tied to a block: the block it is copied to when its own block loses a child (TextEditorBase.applyToGroup). */
public class LinkedSpacing extends Spacing {
    public BlockNode copyToGate;

    public LinkedSpacing(SpaceOffset value, boolean inline, SpacingHolder holder) {
        super(value, inline, holder);
    }
}
