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
