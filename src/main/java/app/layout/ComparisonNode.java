/*
 * Represents a field whose parsed condition picks one of two text cells to render. ComparisonSpec
 * reads operands, name, operator and value from the field tree. In some cases where the operator
 * slot holds no operator, it swaps them for an equality whose two results are both the field's
 * second cell. createIterator and applyTo build the evaluated condition into cache on demand and
 * read it through getTargetBound. createIterator drops cache after rendering, and onVisit drops it
 * when an outer operand is visited. getParsedSpec builds a fresh spec on every call, so each use
 * re-reads the field tree.
 */
package app.layout;

import app.text.SimilarityMatcher;
import app.text.Regex;
import java.util.Objects;

/**
 A ComparisonNode is a node of a comparison (logical operation) type,
 such as (A gt B), where A and B are values, and gt is an operator.
 */
public class ComparisonNode extends FieldBase implements Evaluable
{
	public static final class ComparisonSpec implements Comparison
	{
		@Override
		public final String getOperator()
		{
			return this.part.operator;
		}

		@Override
		public final String getName()
		{
			return this.part.name;
		}

		@Override
		public final String getValue()
		{
			return this.part.value;
		}

		public static final class ComparisonPart
		{
			/**
			 * Fields do not follow parameter order: the first and fourth arguments become
			 * leftOperand and rightOperand, and the last two become firstOperand and
			 * secondOperand.
			 */
			public ComparisonPart(TextCell operand1Run, String name, String operator, TextCell operand2Run, String value, TextCell leftOperand, TextCell rightOperand)
			{
				this.name = name;
				this.operator = operator;
				this.value = value;
				this.firstOperand = leftOperand;
				this.secondOperand = rightOperand;
				this.leftOperand = operand1Run;
				this.rightOperand = operand2Run;
			}

			public TextCell leftOperand;
			public TextCell rightOperand;
			public TextCell firstOperand;
			public TextCell secondOperand;
			public String name;
			public String operator;
			public String value;
		}

		public ComparisonSpec(FieldState scope)
		{
			// Cells 0 and 2 become the outer operands that onVisit watches, and cells 3 and 4
			// become the two results that getTargetBound chooses from; arguments 0 to 2 give name,
			// operator and value.
			ComparisonPart part = new ComparisonPart(
				/* 0 */scope.getCell(0),
				/* 1 */scope.getArgument(0),
				/* 2 */scope.getArgument(1),
				/* 3 */scope.getCell(2),
				/* 4 */scope.getArgument(2),
				/* 5 */scope.getCell(3),
				/* 6 */scope.getCell(4));

			// use a replacement part only when one applies
			ComparisonPart replacement = tryEmptyKey(scope, part) != null ? tryEmptyKey(scope, part) : tryNumericKey(scope, part);
			// tryEmptyKey is tried first, and tryNumericKey only when it returns null.
			if (replacement != null)
				part = replacement;

			this.part = part;
		}

		/**
		 * Gives a replacement only with at least two cells, an operator slot that is not an
		 * operator, and a name that is not all digits; a name such as "12" always returns null.
		 */
		public static ComparisonPart tryNumericKey(FieldState comparison, ComparisonPart part)
		{
			if (comparison.cells.size() < 2)
				return null;
			if (ConditionEvaluator.isOperator(part.operator))
				return null;
			if (ComparisonNode.ComparisonSpec.numericPattern.match(part.name).success)
				return null;
			return new ComparisonPart(
				/* leftOperand */null,
				/* name */"",
				/* operator */"=",
				/* rightOperand */null,
				/* value */"",
				/* firstOperand */comparison.getCell(1),
				/* secondOperand */comparison.getCell(1));
		}

		/**
		 * Same checks as tryNumericKey, except that the name itself must be an operator.
		 */
		public static ComparisonPart tryEmptyKey(FieldState comparison, ComparisonPart part)
		{
			if (comparison.cells.size() < 2)
				return null;
			if (ConditionEvaluator.isOperator(part.operator))
				return null;
			if (!ConditionEvaluator.isOperator(part.name))
				return null;
			return new ComparisonPart(
				/* leftOperand */null,
				/* name */"",
				/* operator */"=",
				/* rightOperand */null,
				/* value */"",
				/* firstOperand */comparison.getCell(1),
				/* secondOperand */comparison.getCell(1));
		}

		public ComparisonPart part;

		public static Regex numericPattern = new Regex("^[0-9]+$", 0);
	}

	public final ComparisonSpec getParsedSpec()
	{
		return new ComparisonSpec(this.getOrBuildFieldTree());
	}

	@Override
	@Deprecated
	public String describe()
	{
		// The first result cell's normalized text, with a leading '{' and a trailing '}' trimmed.
		return SimilarityMatcher.trimEnd(SimilarityMatcher.trimStart(SimilarityMatcher.normalize(this.getParsedSpec().part.firstOperand.getText(true)), '{'), '}');
	}

	@Override
	public final FieldEditor createIterator()
	{
		if (cache == null)
		{
			cache = ConditionEvaluator.buildCondition(this, this.getParsedSpec());
		}

		// With a value, the condition itself is rendered; otherwise the cell that getTargetBound
		// picks from isTrue is rendered.
		FieldEditor i = cache.hasValue() ? new FieldRenderer(this, this.cache) : new FieldRenderer(this, this.getTargetBound());

		// the evaluated condition is not kept
		cache = null;

		return i;
	}

	/** Whether the field's condition is worked out and kept. */
	public final boolean isEvaluated()
	{
		// Set by createIterator and by applyTo in mode 1, and cleared again by createIterator and
		// onVisit; isExtraField is its negation.
		return cache != null;
	}

	@Override
	public final boolean isExtraField()
	{
		return !isEvaluated();
	}

	/**
	 Drops the evaluated condition when one of the outer operands changes.
	  */
	@Override
	public final void onVisit(ScopedSource sentry)
	{
		ComparisonSpec.ComparisonPart part = this.getParsedSpec().part;
		if (sentry == part.leftOperand || sentry == part.rightOperand)
		{
			this.cache = null;
		}
	}

	@Override
	public final void refreshTree()
	{
		// Marks the node changed before the base refresh runs.
		this.setChanged(true);
		super.refreshTree();
	}

	@Override
	@Deprecated
	public boolean isSplittable()
	{
		// Throws NullPointerException when the owner document has no field options; otherwise
		// returns false.
		Objects.requireNonNull(this.getOwnerDocument().fieldOptions);
		return false;
	}

	@Override
	@Deprecated
	public boolean isExpandable()
	{
		return false;
	}

	@Override
	public final int applyTo(ScopedSource node)
	{
		// Mode 0 returns 1 for the two result cells and 0 for other nodes. Mode 1 returns 3 for
		// the result cells, except 0 for the chosen cell of a condition with no value, and 1 for
		// other nodes. Other modes throw.
		switch (this.settings.updateMode)
		{
			case 0:

				if (node == this.getParsedSpec().part.firstOperand || node == this.getParsedSpec().part.secondOperand)
					return 1;
				else
					return 0;

			case 1:
				if (node == this.getParsedSpec().part.firstOperand || node == this.getParsedSpec().part.secondOperand)
				{
					if (cache == null)
					{
						cache = ConditionEvaluator.buildCondition(this, this.getParsedSpec());
					}

					// Short-circuits, so getTargetBound runs only when cache has no value.
					return !cache.hasValue() && node == this.getTargetBound() ? 0 : 3;
				}
				else
				{
					return 1;
				}

			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 Gets the first operand if the condition is true, else the second one.
	 */
	public final TextCell getTargetBound()
	{
		// Needs cache set, which both callers ensure beforehand.
		if (this.cache.isTrue())
			return this.getParsedSpec().part.firstOperand;
		else
			return this.getParsedSpec().part.secondOperand;
	}

	/**
	 * The evaluated condition, or null when not built or after being dropped.
	 */
	public FieldData cache;
	/** The context the field is updated in; its update mode decides applyTo. */
	public final FieldUpdateContext settings = getContext();
}
