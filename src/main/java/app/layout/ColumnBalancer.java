/*
 * Rebalances a snake search over segment points: balance keeps trying to place one point, and each
 * time the current search can neither extend nor append it, builds a wider-bound search and
 * replays every point placed so far before trying again.
 */
package app.layout;

import app.text.Bounds;

public final class ColumnBalancer extends BalancerBase {

    public ColumnBalancer(long startValue, int maxExtremum, int kind, float maxFactor) {
        super(startValue, maxExtremum, kind, maxFactor);
    }

    @Override
    public final void balance(SegmentItem k) {
        while (!search.extendPoint(k)) {
            if (this.search.appendPoint(k)) {
                return;
            }
            float minStepEstimate = search.computeScore(search.lastStep(), k);
            float minBoundExteimate = search.computeScore(search.nextStep(), k);

            // The new bound is the larger of the two step scores and, when positive, a scale ratio
            // taken over consecutive path steps, so the replacement search is never tighter than
            // either estimate.
            float scale = 0;
            Bounds union1 = (search.pathSteps.get(0)).bounds;
            for (int i = 0; i <= search.pathSteps.size() - 2; i++) {
                Segment a = search.pathSteps.get(i);
                Segment b = search.pathSteps.get(i + 1);
                Bounds union = Bounds.union(union1, a.measureItem(b.items.get(0)));
                // The low 32 bits of startValue are read as float bits, not converted numerically.
                scale = Math.max(scale, Float.intBitsToFloat((int) search.startValue) / union.width);
            }
            scale *= search.scale;
            float boundEstimate = Math.max(minStepEstimate, minBoundExteimate);
            if (scale > 0) {
                boundEstimate = Math.max(boundEstimate, scale);
            }
            SnakeSearch n = new SnakeSearch(
                    this.search.startValue, boundEstimate,
                    this.search.kind, this.search.startPairs, this.maxSteps
            );
            n.addStep();
            for (SegmentItem p : search.points) {
                if (!n.extendPoint(p)) {
                    n.appendPoint(p);
                }
            }
            this.search = n;
        }
    }
}
