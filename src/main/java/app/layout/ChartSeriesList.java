/*
 * Manages a chart model's series in one of two ways. Kind 0 forwards every call to the owner's own
 * series collection, while other kinds work on the series list held in the owner's properties at
 * key 13. Adding a series sets up its format from the chart type and gives it an order and an
 * index one past the largest found across the plot area's chart types. It then stores the values
 * as a number cache and shifts the chart group registry keys that lie at or after the new series.
 * Clearing also empties that registry map when a chart group exists.
 */
package app.layout;

import app.text.ListUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ChartSeriesList implements Iterable<SeriesData>
{
	public final int kind;
	public ChartModel owner;

	public ChartSeriesList(ChartModel chart, int i)
	{
		this.kind = i;
		switch (i)
		{
		case 1:
			this.owner = chart;
		default:
			this.owner = chart;
			break;
		}
	}

	/**
	 * Replaces format slot 5 with a leader line list whose shape properties hold a fill style at
	 * property 9, zero spacing before and a right indent of 19050.
	 */
	public static void initWidthStyle(SeriesData series)
	{
		final LeaderLineList ld = new LeaderLineList();
		ld.textProps = new ParagraphProps();
		final FillStyle ps = new FillStyle();
		final FillStyle fillStyle = ps;
		ld.getShapeProperties().setProperty(9, fillStyle);

		ld.getShapeProperties().setSpacingBefore(0);
		ld.getShapeProperties().setRightIndent(19050.0);

		series.getFormat().values.set(5, ld);
	}

	/**
	 * Replaces format slot 4 of the series with a marker whose attribute 0 is the given position.
	 */
	public static void setLabelPosition(SeriesData series, int position)
	{
		final SeriesMarker marker = new SeriesMarker(series.chart);
		marker.attributes.put(0, position);
		series.getFormat().values.set(4, marker);
	}

	/// Converts regular array of double to chart DataCache
	public static ChartValues toNumberCache(double[] source)
	{
		final ChartValues cache = new ChartValues(2);
		int num = 0;
		double[] array;
		double val;
		for (int length = (array = source).length, j = 0; j < length; j++)
		{
			val = array[j];
			// NaN entries get no point but still use up an index. For {1, NaN, 3} the cache holds
			// points 0 and 2 and a count of 3.
			if (!Double.isNaN(val))
			{
				cache.add(new NumericValue(num, val, "General"));
			}
			num++;
		}
		cache.setCount(source.length);
		return cache;
	}

	public SeriesData addCategorySeries(String seriesName, String[] rawCategories, double[] rawValues)
	{
		if (rawValues == null)
		{
			throw new IllegalArgumentException("Data arrays must not be null.");
		}
		// Empty arrays are rejected before the lengths are compared, so every category pairs with
		// one value.
		if (rawCategories.length <= 0 || rawValues.length <= 0)
		{
			throw new IllegalArgumentException("Data arrays must not be empty.");
		}
		if (rawCategories.length != rawValues.length)
		{
			throw new IllegalArgumentException("Data arrays must be of the same size.");
		}
		// The values make the series first. The categories then fill its category reference as a
		// string cache with one point per entry, in array order.
		final SeriesData series = this.addSeries(seriesName, rawValues);
		final ValueRef reference = series.getCategories();
		// Create simple string category references and place them on the series
		// Set data source
		final ChartValues cache = new ChartValues(1);
		int num = 0;
		int i = 0;
		String[] array;
		for (int length = (array = rawCategories).length; i < length; i++)
		{
			final String val = array[i];
			cache.add(new CategoryPoint(num, val));
			num++;
		}
		cache.setCount(rawCategories.length);
		reference.data.setData(cache);
		// The cache is cleared after new data is set, the same way addSeries treats the value
		// reference.
		reference.cache = null;
		return series;
	}

	public SeriesData getSeries(int index)
	{
		// Kind 0 forwards to the owner's series collection; any other kind indexes the property
		// list directly.
		switch (this.kind)
		{
			case 0:
				return this.owner.getSeriesCollection().getSeries(index);
		default:
			return this.getSeriesList().get(index);
		}
	}

	public NodeRegistry getChartGroup()
	{
		// Returns null when the chart's plot area has no document model, and callers check for
		// that before using the registry.
		final Chart chart = this.owner.plotArea.chart;
		final DocumentModel docModel = chart.plotArea;
		if (docModel == null)
		{
			return null;
		}
		return docModel.content;
	}

	public void clear()
	{
		switch (this.kind)
		{
		// Kind 0 clears the owner's collection and turns off option 2 on a titled owner whose
		// options are set, then returns without touching the registry.
		case 0:
			this.owner.getSeriesCollection().clear();
			final Class<ChartTitled> chartTitle = ChartTitled.class;
			final ChartModel owner = this.owner;
			ChartTitled obj = chartTitle.isInstance(owner) ? ((ChartTitled)owner) : null;
			if (obj != null && obj.getOptions().isSet())
			{
				obj.getOptions().put(2, false);
			}
			return;
		}
		if (this.getChartGroup() != null)
		{
			this.getChartGroup().map.clear();
		}
		this.getSeriesList().clear();
	}

	/// Adds series with default settings.
	public SeriesData addSeries(String name, double[] rawValues)
	{
		final SeriesData series = new SeriesData(this.owner);
		series.setName(name);
		// This default leader line list stays only for chart types not matched below; the matched
		// types replace it.
		series.getFormat().values.set(5, new LeaderLineList());
		final int t = this.owner.getChartType();
		// Types 2 and 5 get label position 5. Type 4 adds the width style to that, and type 6 uses
		// position 1 plus the width style. Types 7, 8, 9 and 12 get a leader line list with a
		// kind-1 line style.
		switch (t)
		{
		case 2:
		case 5:
			setLabelPosition(series, 5);
			break;
		case 4:
			setLabelPosition(series, 5);
			initWidthStyle(series);
			break;
		case 6:
			setLabelPosition(series, 1);
			initWidthStyle(series);
			break;
		case 12:
		case 7:
		case 8:
		case 9:
			final LeaderLineList ll1 = new LeaderLineList();
			ll1.textProps = new ParagraphProps();
			final LineSettings lineSettings1 = new LineSettings();
			lineSettings1.kind = 1;
			final LineStyle ls2 = new LineStyle(lineSettings1);
			ll1.getShapeProperties().setProperty(9, ls2);
			ll1.getShapeProperties().setRightIndent(19050.0);
			series.getFormat().values.set(5, ll1);
			break;
		}
		// Increment series ordering so all new series are placed at the end.
		int maxOrder = -1;
		for (final Iterator<ChartModel> modelIt = this.owner.plotArea.chartTypes.iterator(); modelIt.hasNext(); )
		{
			for (SeriesData other : modelIt.next().getSeriesCollection())
			{
				if (maxOrder < other.order)
				{
					maxOrder = other.order;
				}
			}
		}
		// With existing orders 0, 3 and 1 the new series gets order 4; with no series at all it
		// gets 0.
		series.order = maxOrder + 1;
		// Assign the next free series index.
		int maxIndex = -1;
		for (final Iterator<ChartModel> modelIt2 = this.owner.plotArea.chartTypes.iterator(); modelIt2.hasNext(); )
		{
			for (SeriesData other : modelIt2.next().getSeriesCollection())
			{
				if (maxIndex < other.index)
				{
					maxIndex = other.index;
				}
			}
		}
		series.index = maxIndex + 1;
		final ValueRef reference = series.getValues();
		// Set inline values
		final ChartValues cache = toNumberCache(rawValues);
		reference.data.setData(cache);
		reference.cache = null;
		final ChartSeries info = this.owner.getSeriesDefaults();
		info.marker = null;
		info.name = null;

		final ChartSeriesList seriesList = this.owner.getSeriesCollection();
		// The series is added before the registry scan so that the scan can find its position
		// among all chart types.
		seriesList.getSeriesList().add(series);
		// Shift the entries of the series that follow the new one.
		if (seriesList.getChartGroup() != null)
		{
			final NodeRegistry bf = seriesList.getChartGroup();
			final Iterator<ChartModel> iterator = bf.chart.plotArea.chartTypes.iterator();
			int seriesCount = 0;
			int pointCount = 0;
			int pointOffset = -1;
			int seriesPosition = -1;
			// seriesPosition counts the series before the new one, pointOffset sums their point
			// counts, and seriesCount ends as the total number of series.
			while (iterator.hasNext())
			{
				for (SeriesData other : iterator.next().getSeriesCollection())
				{
					if (other == series)
					{
						seriesPosition = seriesCount;
						pointOffset = pointCount;
					}
					seriesCount++;
					pointCount += other.getPointCount();
				}
			}
			int insertEnd;
			if (series.getPointCount() > 0)
			{
				// Example: earlier series with 3 and 4 points plus a new 5-point series give
				// pointOffset 7 and seriesCount 3. That makes insertEnd 10 and firstShifted 9.
				insertEnd = pointOffset + seriesCount;
			}
			else
			{
				insertEnd = -1;
			}
			int firstShifted = -1;
			if (insertEnd >= 0)
			{
				firstShifted = insertEnd - 1;
			}
			final int size = series.getPointCount();
			final ArrayList<NodeEntry> array = ListUtil.toList(bf.map.values());
			// The loop stops at the first key below seriesPosition, so it relies on this sort
			// putting higher keys first. Moving the higher keys first also keeps a re-put from
			// landing on a key that has not moved yet.
			Collections.sort(array, new NodeRegistry.SeriesComparator(true));
			for (NodeEntry tuple : array)
			{
				final int oldIndex = tuple.key;
				if (oldIndex < seriesPosition)
				{
					break;
				}
				int newIndex = oldIndex + 1;
				// In the example, keys from 2 to 8 move up by one, while a key of 9 or more also
				// moves past the new series' 5 points, so 9 becomes 15.
				if (firstShifted >= 0 && oldIndex >= firstShifted)
				{
					newIndex += size;
				}
				// The entry is removed under its old key before it is stored again under the new
				// one.
				bf.map.remove(oldIndex);
				tuple.key = newIndex;
				bf.map.put(newIndex, tuple, true);
			}
		}
		return series;
	}

	public ArrayList<SeriesData> getSeriesList()
	{
		// Unchecked cast: property 13 of the owner must hold an ArrayList of SeriesData.
		return (ArrayList<SeriesData>)this.owner.getProperties().get(13);
	}

	// Returns an enumerator that iterates through the collection.
	@Override
	public Iterator<SeriesData> iterator()
	{
		// As with getSeries, kind 0 iterates the owner's collection instead of the property list.
		switch (this.kind)
		{
			case 0:
				return this.owner.getSeriesCollection().iterator();
		default:
			return this.getSeriesList().iterator();
		}
	}

	public int getCount()
	{
		switch (this.kind)
		{
			case 0:
				return this.owner.getSeriesCollection().getCount();
		default:
			return this.getSeriesList().size();
		}
	}

}
