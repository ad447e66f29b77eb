/*
 * Combiner with priority 4 that merges two reference values, keeping the higher level and the
 * first offset minus the second.
 */
package app.layout;

public final class MaxCombiner extends ReferenceCombiner
{
    @Override
    public final int getPriority()
    {
        return 4;
    }

    @Override
    public final FieldData combine(ReferenceValue initialSet,ReferenceValue values)
    {
        int maxLevel=Math.max(initialSet.level,values.level);

        return ReferenceValue.of(initialSet,values,initialSet.offset-values.offset,maxLevel);
    }
}
