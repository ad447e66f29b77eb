/*
 * Field node whose behavior is chosen by the kind fixed at construction. getPeer resolves a
 * section for kind 5, and getRangeOrNull builds a scope for kinds 0, 2 and 3. createIterator
 * produces results for kinds 1, 4, 7 and 8, and every other kind reads merge data from
 * DocumentDefaults. Kinds without a case get null from getPeer and getRangeOrNull.
 */
package app.layout;

import app.text.CharUtil;
import app.text.NameFilter;
import java.util.Objects;

public class TypedNode extends FieldBase
{

	@Override
	public CompositeNode getPeer()
	{
		switch (kind)
		{
			case 5:
				DocumentWriterBase ctx = getDocument().writer;
				FieldBegin fc = getProperties();
				// A negative block index means there is no section, so null is returned.
				int nSection = ctx.getBlockSize(fc);
				if (nSection >= 0)
				{
					CompositeNode section = getOwnerDocument().getSections().get(nSection);
					return section;
				}
				break;
		}

		return null;
	}

	@Override
	public ElementScope getRangeOrNull()
	{
		switch (kind)
		{
			case 0:
				return Neighbours.scopeOf(this);
			case 2:
				// Kind 2 wraps the field end's text in one Item that spans both ends of the scope.
				// Any character normalizing to a line feed raises IllegalArgumentException.
				Layout firstChild = getProperties().findFieldEnd();
				if (firstChild != null)
				{
					StyleContext doc = getOwnerDocument();
					String s = firstChild.getText();
					boolean multiLine = false;
					for (int i = 0; i < s.length(); ++i)
					{
						final char ch = s.charAt(i);
						if (CharUtil.normalizeLineBreak(ch) == '\n')
						{
							multiLine = true;
							break;
						}
					}
					if (multiLine)
					{
						throw new IllegalArgumentException("A single-line text was expected.\r\nParameter name: text");
					}
					Objects.requireNonNull(doc.getFieldSettings());
					Item dstRun = new Item(doc, s, DocUtils.createPropertyMap(getProperties(), 1));
					return new ElementScope(dstRun, true, dstRun, true);
				}
				break;
			case 3:
				return getOrBuildFieldTree().resolveScope(getOrBuildFieldTree().getCell(1));
		}

		return null;
	}

	@Override
	public FieldEditor createIterator()
	{
		switch (kind)
		{
			case 1:
				FieldData expr = ConditionEvaluator.buildCondition(this, new ComparisonNode.ComparisonSpec(getOrBuildFieldTree()));
				// A condition with an error yields an ErrorResult carrying its text instead of a
				// rendered value.
				return !expr.isError() ? new FieldRenderer(this, expr) : new ErrorResult(this, expr.getText());
			case 8:
				String seqName;
				if (getOrBuildFieldTree().hasArgument(0))
				{
					seqName = getOrBuildFieldTree().getArgument(0);
				}
				else
				{
					seqName = null;
					Objects.requireNonNull(getOwnerDocument().getFieldSettings());
				}

				// The sequence name is the first argument or null, passed through NameFilter.limit
				// with 10.
				final String correctSeqName = NameFilter.limit(seqName, 10);
				return new FieldRenderer(this, correctSeqName, true);
			case 7:
				return new SymbolFieldEvaluator(this).evaluate();
			case 4:
				final FieldData mergeExpr = getDocument().mailMerge.getFieldData(this);
				final FieldEditor mergeFieldIterator;
				if (mergeExpr != null)
				{
					// Merge flags are set only when merge data exists; otherwise the «Merge
					// Sequence #» placeholder is shown.
					DocUtils.setMergeFlags(this, null, false);
					mergeFieldIterator = new FieldRenderer(this, mergeExpr);
				}
				else
				{
					mergeFieldIterator = DocUtils.createFallbackReader(this, "«Merge Sequence #»");
				}

				return mergeFieldIterator;
			default:
				// Other kinds consult the default document's mail merge, not this document's, and
				// return null when it has no data.
				final FieldData data = DocumentDefaults.get().mailMerge.getFieldData(this);
				final FieldRenderer fieldIterator;
				if (data != null)
				{
					fieldIterator = new FieldRenderer(this, data);
				}
				else
				{
					fieldIterator = null;
				}

				return fieldIterator;
		}
	}

	public TypedNode(int amount)
	{
		super();
		kind = amount;
	}

	public final int kind;

}
