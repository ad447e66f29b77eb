/*
 * Derives two figures from a chart's SeriesData owner: computeTickCount picks a count by the
 * owner's layoutId, and computeMarkers, for chart type 16 only, builds a GlowGeometry of indices.
 * Both read the owner's category and value series through getCategoryRef and getValueRef, its
 * layout properties by slot, and its LabelBuilder. They fill and reuse two caches on that builder:
 * resultCache holds a value extent and layoutCache holds per-category statistics. computeMarkers
 * groups values by category and computes the median, quartiles, mean and 1.5-interquartile fences
 * of each group, then turns each group's span into a block of marker indices.
 */
package app.layout;

import app.font.PathUtils;
import app.text.KeyedList;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.ObjectUtils;
import app.text.GlowGeometry;
import app.text.SampleSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class AxisCalculator {
    /**
     * Set by the constructor; computeMarkers returns null when it is null, while computeTickCount
     * dereferences it directly.
     */
    public SeriesData owner;

    /**
     * Returns the count for the owner's layoutId; layouts 2, 4, 7 and any unlisted id fall back to
     * the owner's item count, and layout 3 yields zero.
     */
    public final int computeTickCount() {
        switch (owner.layoutId) {
            case 0:
                // Four per label counted over the category series, plus one per position up to its
                // lastIndex; e.g. 3 labels and lastIndex 5 give 12 + 6 = 18.
                return owner.labels
                                .countLabels(owner.getCategoryRef()
                                        .getSeries(), true) * 4 +
                        (owner.getCategoryRef().getSeries().lastIndex() + 1);
            case 1:
                LayoutProperties props = owner.getLayoutProps();
                // When slot 7 is true the count is the category labels counted with false instead
                // of true as the second argument.
                if ((Boolean) props.getSlot(7)) {
                    owner.getCategoryRef();
                    return owner.labels
                            .countLabels(owner.getCategoryRef().getSeries(),
                                    false);
                } else {
                    // Otherwise the count comes from the axis settings in slot 8: a positive
                    // attribute 1 is taken as is, a non-NaN attribute 0 sets a step over the value
                    // range, and failing both the count is 11.
                    Settings axisSettings =
                            (Settings) owner.getLayoutProps()
                                    .getSlot(8);
                    int count = 0;
                    if (((Integer)axisSettings.getAttr(1)) > 0) {
                        count = ((Integer)axisSettings.getAttr(1));
                    } else if (!Double.isNaN(((Double)axisSettings.getAttr(0)))) {
                        owner.getValueRef();
                        LabelBuilder builder = owner.labels;
                        ChartValues series = owner.getValueRef().getSeries();
                        LabelBuilder.Extent ext;
                        // A value series without data yields no extent, so the count stays 0.
                        if (!series.hasData()) {
                            ext = null;
                        } else {
                            LabelBuilder.ResultCache cache = builder.resultCache;
                            // The extent is recomputed only when the cached one does not match
                            // this series, and the new result replaces the cache.
                            if (cache != null && cache.matches(series)) {
                                ext = builder.resultCache.extent;
                            } else {
                                // The bounds start inverted so that the first value seen sets both
                                // of them.
                                double min = Double.MAX_VALUE;
                                double max = -Double.MAX_VALUE;
                                for (Value point : series) {
                                    // Multi-valued points contribute every value they hold
                                    if (series.valueType == 4) {
                                        for (Object item : ((Measure) point).values) {
                                            // Null entries are skipped; the rest are unboxed as
                                            // Double.
                                            if (item != null) {
                                                double value = (Double) item;
                                                if (value < min) {
                                                    min = value;
                                                }
                                                if (value > max) {
                                                    max = value;
                                                }
                                            }
                                        }
                                        continue;
                                    }
                                    double value = point.getValue();
                                    if (value < min) {
                                        min = value;
                                    }
                                    if (value > max) {
                                        max = value;
                                    }
                                }
                                ext = new LabelBuilder.Extent(min, max);
                                builder.resultCache = new LabelBuilder.ResultCache(ext, series);
                            }
                        }
                        if (ext != null) {
                            // The sign of the step is dropped, so a negative step counts like its
                            // magnitude.
                            double step = Math.abs(((Double)axisSettings.getAttr(0)));
                            double minVal = ext.min;
                            // When attribute 3 reports not set, its value replaces the data
                            // minimum and adds one to the count; attribute 4 does the same for the
                            // maximum.
                            if (!((AutoValue)axisSettings.getAttr(3)).isSet()) {
                                minVal = ((AutoValue)axisSettings.getAttr(3)).value;
                                count++;
                            }
                            double maxVal = ext.max;
                            if (!((AutoValue)axisSettings.getAttr(4)).isSet()) {
                                maxVal = ((AutoValue)axisSettings.getAttr(4)).value;
                                count++;
                            }
                            // An inverted range collapses to zero steps, as does a series whose
                            // points held only nulls and so left the bounds at their starting
                            // values when no override replaces them.
                            if (maxVal < minVal) {
                                minVal = maxVal;
                            }
                            // Adds whole steps rounded up: min 0, max 10 and step 3 give
                            // ceil(3.33) = 4, so with both bounds overridden the result is 6.
                            count += (int) Math.ceil((maxVal - minVal) / step);
                        }
                    } else {
                        count = 11;
                    }
                    return count;
                }
            case 2:
            case 4:
            case 7:
                return owner.getItemCount();
            case 3:
                return 0;
            // Layouts 5 and 6 count the entries buildLabels produces for the category series.
            case 5:
                owner.getCategoryRef();
                return owner.labels.buildLabels(
                        owner.getCategoryRef().getSeries()).size();
            case 6:
                return owner.labels
                        .buildLabels(owner.getCategoryRef().getSeries()).size();
            default:
                return owner.getItemCount();
        }
    }

    /**
     * Returns null unless the owner exists and has chart type 16, and also for any layoutId other
     * than 0 and 6.
     */
    public final GlowGeometry computeMarkers() {
        if (owner == null ||
                owner.chartType.getChartType() != 16) {
            return null;
        }
        switch (owner.layoutId) {
            case 0:
                owner.getCategoryRef();
                owner.getValueRef();
                GlowGeometry indices =
                        new GlowGeometry();
                LabelBuilder builder = owner.labels;
                ChartValues categories = owner.getCategoryRef().getSeries();
                ChartValues values = owner.getValueRef().getSeries();
                // Slot 10 selects the quartile method: 0 is the inclusive method used below, and
                // any other value is the exclusive one.
                int quartileMethod = (Integer) owner.getLayoutProps().getSlot(10);
                ArrayList<LabelSpan> labels = new ArrayList<>();
                LabelBuilder.SeriesRange cache = builder.layoutCache;
                // The cached statistics are reused only while both series and the quartile method are unchanged
                if (cache == null || !(cache.start == categories
                        && cache.startVersion == categories.version
                        && cache.end == values
                        && cache.endVersion == values.version
                        && cache.limit == quartileMethod)) {
                    // Maps each category point's id to its category name through
                    // ObjectUtils.putUnique.
                    HashMap categoryByKey = new HashMap<>();
                    for (Value point : categories) {
                        Measure item = (Measure) point;
                        ObjectUtils.putUnique(categoryByKey, item.id, item.getCategory());
                    }
                    // Group the values by the category of their key
                    KeyedList groups = new KeyedList<>(0);
                    for (Value point : values) {
                        Measure item = (Measure) point;
                        String name = (String) PathUtils.getIfKeyExists(categoryByKey, item.id);
                        // A value whose id has no category lands in the group keyed by an empty
                        // string.
                        if (name == null) {
                            name = "";
                        }
                        // A group's SampleSet is created on the first value for its name, so every
                        // group holds at least one sample.
                        SampleSet samples = (SampleSet) groups.lookup(name);
                        if (samples == null) {
                            samples = new SampleSet();
                            groups.put(name, samples, true);
                        }
                        samples.add(item.getValue());
                    }
                    // Walks the group table by slot and skips slots whose entryStates is negative;
                    // it stops with an IllegalStateException if groups.version changes during the
                    // walk.
                    int expectedVersion = groups.version;
                    int index = -1;
                    while (true) {
                        if (expectedVersion != groups.version) {
                            throw new IllegalStateException("The dictionary has been changed, the enumeration can not proceed.");
                        }
                        boolean found;
                        while (true) {
                            index++;
                            if (index >= groups.count) {
                                found = false;
                                index = -1;
                                break;
                            }
                            if (groups.entryStates[index] >= 0) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            break;
                        }
                        if (index == -1) {
                            throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                        }
                        String name = (String) groups.keys.get(index);
                        if (index == -1) {
                            throw new IllegalStateException("An enumeration should be started before accessing current key or value.");
                        }
                        SampleSet samples = (SampleSet) groups.values.get(index);
                        int sampleCount = samples.count;
                        LabelSpan label;
                        // A single sample makes every statistic that sample and leaves no
                        // outliers; this branch handles two or more.
                        if (sampleCount != 1) {
                            boolean inclusive = quartileMethod == 0;
                            ListUtil.checkNonNegative(0, "index");
                            ListUtil.checkNonNegative(sampleCount, "count");
                            if (sampleCount > samples.count) {
                                throw new IllegalArgumentException("The given index or/and count specify an invalid offset length.");
                            }
                            // Sorts the samples in place; the median, quartile and fence lookups
                            // below rely on this order, and the copy passed to LabelSpan is sorted
                            // too.
                            Arrays.sort(samples.data, 0, sampleCount);
                            int total = samples.count;
                            int half = total / 2;
                            double median = samples.get(half);
                            // An even count averages the two middle samples: for [1, 2, 3, 4],
                            // half is 2 and the median is (2 + 3) / 2 = 2.5.
                            if (total % 2 == 0) {
                                median = (samples.get(half - 1) + median) / 2.0;
                            }
                            double sum = 0.0;
                            for (int n = 0; n < samples.count; n++) {
                                sum = samples.get(n) + sum;
                            }
                            int size = samples.count;
                            double mean = sum / size;
                            // Two or three samples take the extremes as quartiles, and the
                            // inclusive method moves each halfway to the median: [1, 2, 3] gives
                            // 1.5 and 2.5 inclusive, or 1 and 3 exclusive. The extremes are the
                            // whiskers and no sample is an outlier.
                            if (size <= 3) {
                                int last = size - 1;
                                double lowQ = samples.get(0);
                                if (inclusive) {
                                    lowQ = (lowQ + median) / 2.0;
                                }
                                double highQ = samples.get(last);
                                if (inclusive) {
                                    highQ = (highQ + median) / 2.0;
                                }
                                label = new LabelSpan(name, samples.get(0), lowQ, median, highQ,
                                        samples.get(last), mean, 0, 0, samples.toArray());
                            } else {
                                // lower and upper are mirrored sample indices, and the quartiles
                                // are interpolated around them.
                                int lower = (half + (inclusive ? 1 : 0)) / 2;
                                int upper = size - 1 - lower;
                                double lowQ;
                                double highQ;
                                // Interpolate the quartiles depending on where they fall between two samples
                                switch ((size + (inclusive ? 2 : 0)) % 4) {
                                    case 0:
                                        lowQ = (samples.get(lower - 1) * 3.0 + samples.get(lower)) / 4.0;
                                        highQ = (samples.get(upper + 1) * 3.0 + samples.get(upper)) / 4.0;
                                        break;
                                    case 1:
                                        lowQ = (samples.get(lower - 1) + samples.get(lower)) / 2.0;
                                        highQ = (samples.get(upper + 1) + samples.get(upper)) / 2.0;
                                        break;
                                    case 2:
                                        lowQ = (samples.get(lower - 1) + samples.get(lower) * 3.0) / 4.0;
                                        highQ = (samples.get(upper + 1) + samples.get(upper) * 3.0) / 4.0;
                                        break;
                                    default:
                                        lowQ = samples.get(lower);
                                        highQ = samples.get(upper);
                                        break;
                                }
                                // The fences lie 1.5 interquartile ranges beyond the quartiles;
                                // each whisker ends at the first sample inside its fence, and the
                                // samples beyond it are counted as outliers.
                                double fence = (highQ - lowQ) * 1.5;
                                double lowFence = lowQ - fence;
                                int lowOutliers;
                                // With inclusive quartiles 2 and 4 on [1, 2, 3, 4, 100], the
                                // fences are -1 and 7: there is no low outlier, the high whisker
                                // ends at 4 (index 3), and 5 - 3 - 1 = 1 sample is a high outlier.
                                for (lowOutliers = 0; samples.get(lowOutliers) < lowFence; lowOutliers++) {
                                }
                                double low = samples.get(lowOutliers);
                                double highFence = highQ + fence;
                                int top;
                                for (top = samples.count - 1; samples.get(top) > highFence; top--) {
                                }
                                double high = samples.get(top);
                                int highOutliers = samples.count - top - 1;
                                label = new LabelSpan(name, low, lowQ, median, highQ, high, mean,
                                        lowOutliers, highOutliers, samples.toArray());
                            }
                        } else {
                            double value = samples.get(0);
                            label = new LabelSpan(name, value, value, value, value, value, value,
                                    0, 0, samples.toArray());
                        }
                        labels.add(label);
                    }
                    // Caches the spans with both series and the quartile method, which the check
                    // above compares by identity and version.
                    builder.layoutCache = new LabelBuilder.SeriesRange(
                            labels.toArray(new LabelSpan[0]), categories, values, quartileMethod);
                } else {
                    // On a cache hit the stored spans are reused without regrouping.
                    ListUtil.addAllArray(labels, cache.spans);
                }
                // Each span takes a block of samples.length + 4 indices starting at startIndex,
                // and the indices added below are offsets within that block.
                int startIndex = 0;
                for (LabelSpan label : labels) {
                    LayoutProperties props = owner.getLayoutProps();
                    // With slot 6 set, the first position is marked, and so is each later one
                    // among the first label.count whose sample NumberUtil.isDifferent reports as
                    // not different from the previous one.
                    if ((Boolean) props.getSlot(6)) {
                        for (int i = 0; i < label.count; i++) {
                            if (i == 0 ||
                                    !NumberUtil.isDifferent(label.samples[i],
                                            label.samples[i - 1])) {
                                indices.add(startIndex + i);
                            }
                        }
                    }
                    // The position just after those is marked when minValue and maxValue differ.
                    if (NumberUtil.isDifferent(label.minValue,
                            label.maxValue)) {
                        indices.add(startIndex + label.count);
                    }
                    // With slot 5 set, the positions after that one, up to the last
                    // label.tailCount + 1 samples, are marked where the sample repeats the
                    // previous one.
                    if ((Boolean) props.getSlot(5)) {
                        for (int i = label.count + 1;
                             i < label.samples.length - label.tailCount - 1;
                             i++) {
                            if (!NumberUtil.isDifferent(label.samples[i],
                                    label.samples[i - 1])) {
                                indices.add(startIndex + i);
                            }
                        }
                    }
                    int outliers = label.samples.length;
                    // The position just before the last label.tailCount samples is marked for a
                    // span of more than one sample whose quartiles differ.
                    if (outliers > 1 &&
                            NumberUtil.isDifferent(label.highQ,
                                    label.lowQ)) {
                        indices.add(startIndex + outliers - label.tailCount - 1);
                    }
                    // With slot 6 set, repeats among the last label.tailCount samples are marked
                    // too.
                    if ((Boolean) props.getSlot(6)) {
                        int j = outliers - label.tailCount;
                        while (j < outliers) {
                            if (!NumberUtil.isDifferent(label.samples[j],
                                    label.samples[j - 1])) {
                                indices.add(startIndex + j);
                            }
                            j++;
                        }
                    }
                    // The three indices right after the samples are always added, and a fourth
                    // when slot 4 is true.
                    int base = outliers + startIndex;
                    indices.add(base);
                    indices.add(base + 1);
                    indices.add(base + 2);
                    if ((Boolean) props.getSlot(4)) {
                        indices.add(base + 3);
                    }
                    startIndex += label.samples.length + 4;
                }
                return indices;
            // Layout 6 marks the position of every label entry whose index field is not 1.
            case 6:
                owner.getCategoryRef();
                indices = new GlowGeometry();
                int split = 0;
                ArrayList<LabelBuilder.LabelEntry> gaps =
                        owner.labels.buildLabels(owner.getCategoryRef().getSeries());
                for (split = 0; split < gaps.size(); split++) {
                    int gapType = gaps.get(split).index;
                    if (gapType != 1) {
                        indices.add(split);
                    }
                }
                return indices;
            default:
                return null;
        }
    }

    public AxisCalculator(SeriesData owner) {
        this.owner = owner;
    }

    /**
     * A mutable int holder.
     */
    public static final class IntBox {
        public int value;

        public IntBox(int value) {
            this.value = value;
        }

        /**
         * The second argument is not stored.
         */
        public IntBox(int value, int ignored) {
            this.value = value;
        }
    }
}
