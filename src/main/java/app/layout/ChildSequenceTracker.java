/*
 * Walks nodes through the NodeWalker callbacks and tracks two run formats. pendingStart keeps the
 * format of the first leading character. pendingEnd follows the format of the latest character, or
 * the paragraph break format at block starts and at type 0x05 nodes. At each block end, pendingEnd
 * moves into pendingStart. Setting suppressed stops the walk.
 */
package app.layout;

/**
 * Tracks the run formats at the start and the end of a node sequence.
 */
public final class ChildSequenceTracker extends NodeWalker
    {
        public ChildSequenceTracker(Iterable<Node2> nodes, Paragraph parent)
        {
            super(nodes, parent);
        }

        /**
         * While true, isStopped reports the walk as stopped, and restart clears pendingStart and
         * returns true instead of delegating.
         */
        public boolean suppressed;
        @Override
        public final boolean isStopped()
        {
            return suppressed;
        }

        @Override
        public final boolean restart()
        {
            if (suppressed)
            {
                pendingStart= null;
                return true;
            }
            else
                return super.restart();
        }

        @Override
        public final void onNode()
        {
            if (isBlockStart() || current.getNodeType() == 0x05)
                pendingEnd= currentParagraph != null ? currentParagraph.breakFormat : null;
        }

        public ElementRun pendingEnd;
        public ElementRun pendingStart;
        @Override
        public final void onCharacter(char ch)
        {
            pendingEnd= ((Item) current).format;
        }

        @Override
        public final void onLeadingCharacter(char ch)
        {
            if (pendingStart == null)
                pendingStart= ((Item) current).format;
        }

        @Override
        public final void onBlockEnd()
        {
            pendingStart = pendingEnd;
            pendingEnd = null;
        }
    }
