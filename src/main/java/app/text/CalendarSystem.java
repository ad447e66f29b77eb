/*
 * Calendar of depth 5 that forwards every date query and date construction to a Table built over
 * month tables shared by all instances. validate runs the base checks and then requires the table
 * to reach at least year 2029.
 */
package app.text;

public final class CalendarSystem extends Calendar
{
	
	public static DirectoryEntry2[] monthTables = Table.createMonthTables(5);
	
	public Table table;
	
	@Override
	public final int getDepth()
	{
		return 5;
	}

	@Override
	public final int getYearOffset(Field field)
	{
		
		return table.getYearOffset(field);
	}

	@Override
	public final int getMonthOffset(Field field)
	{
		
		return table.getMonthOffset(field);
	}

	@Override
	public final int getDayOffset(Field field)
	{
		
		return table.getDayOffset(field);
	}

	@Override
	public final int getHourOffset(Field field)
	{
		
		return table.getHourOffset(field);
	}

	@Override
	public final int getMinuteOffset(Field field)
	{
		
		return table.getMinuteOffset(field);
	}

	@Override
	public final Field createDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int field)
	{
		
		// The millisecond argument is not passed on; the table always receives 0.
		return table.createDate(year, month, day, hour, minute, second, 0, field);
	}

	@Override
	public final boolean isValidPair(int day, int month)
	{
		
		return table.isValidPair(day, month);
	}

	public CalendarSystem()
	{
		super();
		// The table is handed this calendar together with the shared static monthTables.
		table = new Table(this, monthTables);
	}

	@Override
	public final void validate()
	{
		validateBase();
		if (2029 > table.maxYear)
			throw new IllegalArgumentException("Parameter name: ArgumentOutOfRange_Range");
	}

	@Override
	public final int[] getDaysInMonths()
	{
		
		return table.getDaysInMonths();
	}

	@Override
	public final Field getMinValue()
	{
		// Both bounds are fixed Field constants and do not depend on the table.
		return Field.MIN_VALUE;
	}

	@Override
	public final Field getMaxValue()
	{
		return Field.MAX_VALUE;
	}
}
