package app.layout;

import app.text.IndexedMap;
import app.text.KeyedList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds a chart's layout data. The three default counts start at 3, 2 and 1, and the other parts
 * are created on demand or by deepCopy.
 */
public class DocumentModel implements Cloneable
{
 	/**
 	 * Created on first access, so this never returns null.
 	 */
 	public final LeaderLineList getProperties()
	{
		if (this.properties == null)
			this.properties = new LeaderLineList();

		return this.properties;
	}

 	public final ChartItemsRef getHeaderFooter()
	{
		if (this.headerFooter == null)
			this.headerFooter = new ChartItemsRef();

		return this.headerFooter;
	}

	/**
	 * This constructor leaves content null, so getNode and deepCopy throw until content is set.
	 */
	@Deprecated
	public DocumentModel()
	{}

	public DocumentModel(Chart chart)
	{
		this.content = new NodeRegistry(chart);
		this.chart = chart;
	}

	public final DocumentModel deepCopy(Chart chart)
	{
		DocumentModel model;

		try
		{
			// The clone starts as a shallow copy; each mutable part is replaced below so the copy
			// shares none of them with this model.
			model = (DocumentModel)this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}

		if (this.stylesheet != null)
			model.stylesheet = this.stylesheet.copy();

		if (this.properties != null)
			model.properties = this.properties.copy();

		if (this.headerFooter != null)
			model.headerFooter = this.headerFooter.copy();

		NodeRegistry content = this.content;
		Objects.requireNonNull(content);
		// Each entry is re-added under its key into a new registry bound to the target chart
		// instead of this model's chart.
		NodeRegistry contentCopy = new NodeRegistry(chart);
		if (content.map.size() != 0)
		{
			Iterator iterator = ((IndexedMap.ValueView)content.map.values()).iterator();
			while (iterator.hasNext())
			{
				NodeEntry entry = (NodeEntry)iterator.next();
				contentCopy.map.put(entry.key, entry.getValue(), true);
			}
		}
		model.content = contentCopy;
		model.chart = chart;

		if (this.entries != null)
			model.entries = KeyedList.copyOf(this.entries);

		return model;
	}

	public final NodeEntry getNode(int key)
	{
		return this.content.map.get(key);
	}

 	public boolean modified;

 	public int defaultDepth = 3;
 	public int defaultColumns = 2;
 	public int defaultSections = 1;
 	public ManualLayout stylesheet;
 	public LeaderLineList properties;
 	public NodeRegistry content;
 	public KeyedList<Extension> entries;
 	/** The charts of the plot area, one for each chart type it shows. */
 	public java.util.ArrayList<ChartModel> chartTypes = new java.util.ArrayList<>();
 	public ChartItemsRef headerFooter;
 	/** The chart the model belongs to (ChartSeriesList reaches its legend entries through it). */
 	public Chart chart;
	/** The series of all the plot area's charts (DataLabelLayout counts them), and its axes. */
	public java.util.ArrayList<SeriesData> series = new java.util.ArrayList<>();
	public AxisModel axes = new AxisModel();
	/** As a diagram's document (ObjectFactory): the style labels of its colors and quick style parts. */
	public DiagramStyles styles = new DiagramStyles();
}
