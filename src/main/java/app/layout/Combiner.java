/*
 * Applies node transforms in one of two ways chosen at construction: a list of transforms run in
 * order, each fed the previous result, or a single NodeMerger built from source, target, flags and
 * options. The mode field tells evaluate how to cast delegate, so the two constructors that set
 * one must set the other to match.
 */
package app.layout;

import app.text.FormatOptions;
import app.text.ListUtil;

import java.util.ArrayList;

public final class Combiner implements NodeTransform
{

    public Combiner(CompositeNode source, CompositeNode target, int flags)
    {
        this(source, target, flags, (FormatOptions)null);
    }

    public Combiner(CompositeNode source, CompositeNode target, FormatOptions options)
    {
        this(source, target, 0, options);
    }

    public Combiner(CompositeNode source, CompositeNode target, int flags, FormatOptions options)
    {
        this.mode = 1;
        MergeContext context = new MergeContext(source, target, flags, (Node2)null, options);
        this.delegate = new NodeMerger(source, target, context);
    }

    public Combiner(NodeTransform[] transforms)
    {
        this.mode = 0;
        this.delegate = new ArrayList();
        ListUtil.addAllArray((ArrayList) this.delegate, transforms);
    }

    @Override
    public final Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options)
    {
        switch (this.mode)
        {
            case 0:
                for (NodeTransform transform : (ArrayList<NodeTransform>) this.delegate)
                {
                    // Once a transform returns null the remaining ones are skipped and null is
                    // returned, e.g. if the first of two gives null the second never runs.
                    if (current != null)
                        current = transform.evaluate(node, current, deep, options);
                }

                return current;
            default:
                return ((NodeMerger)this.delegate).merge(current, deep, options);
        }
    }

    public int mode;
    public Object delegate;
}
