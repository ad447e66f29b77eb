package app.layout;

/**
 * Executable step. matches lets callers compare it with another operation.
 */
public class Operation
{
	/** As a chart reference's view of its data (ShapeRef): the values it reads; null for a step. */
	public ChartValues data;

	public Operation()
	{
	}

	public Operation(ChartValues data)
	{
		this.data = data;
	}

	/** A view of data does nothing when run; the steps override it. */
	public void execute ()
	{
	}
	
	/** The same operation only, unless a step says otherwise. */
	public boolean matches (Operation other)
	{
		return other == this;
	}

	public ChartValues getData()
	{
		return this.data;
	}

	/** The number of point indexes of the data. */
	public int getCount()
	{
		return this.data.count();
	}

	/** Whether the data holds any value (a reference whose values are loaded). */
	public boolean isValid()
	{
		return this.data.hasData();
	}

	/** The index of the first value that is not blank, -1 when there is none (SeriesReader extrapolates from it). */
	public int firstValueIndex()
	{
		for (int i = 0; i < this.data.count(); i++)
		{
			if (!Value.isMissing(this.data.at(i)))
				return i;
		}
		return -1;
	}

	/** Adds the value at the next point index; null leaves the index without a point. */
	public void appendPoint(Value value)
	{
		this.data.points.add(value);
	}

	/** Makes the number of point indexes at least count. */
	public void setPointCount(int count)
	{
		this.data.setCount(count);
	}

	/** A view of a copy of data. */
	public Operation copyWith(ChartValues data)
	{
		return new Operation(data == null ? null : data.copy());
	}

	/** The first value of data of the kind given; null when there is none or no data. */
	public static Value lookup(ChartValues data, int kind)
	{
		if (data != null)
		{
			for (Value value : data)
			{
				if (value.kind == kind)
					return value;
			}
		}
		return null;
	}
}
