/*
 * Builds the renderer for a field by its kind: 6 shows the document's current time, 3 a fixed
 * fallback label, 2 a value shaped by the containing section's number format, and 7 a role string.
 * Any other kind takes its value from the document's field lookup. getFormatPattern gives a
 * pattern only for kind 6.
 */
package app.layout;

import java.util.Objects;
import app.text.Numbers;
import app.text.NameFilter;

public class DateFieldToken extends FieldBase
{
  public final int kind;
  
  public DateFieldToken(int k)
  {
    kind = k;
  }

  @Override
  public FieldEditor createIterator()
  {
    // Each handled kind returns from inside its case; other kinds fall out of the switch to the
    // field lookup at the end.
    switch(kind)
    {
      case 6:
      {
        return (new FieldRenderer(this, new DateValue(getOwnerDocument().getCurrentTime())));
      }
      
      case 3:
      {
        return DocUtils.createFallbackReader(this, "\u00abNext Record\u00bb");
      }
      
      case 2:
      {
        SectionLayout section = getContainer().getSection();
        if (section == null)
        {
          return null;
        }

        // Every branch of this inner switch returns, so case 2 never falls through into case 7.
        switch (section.numberFormat.getCategory())
        {
          default:
          
            return null;

          case 3:
          case 4:
            return new FieldRenderer(this, getOrBuildFieldTree().getArgument(0), false);

          case 5:
            // A formula result is shown with the section's number format.
            LayoutRun run = (LayoutRun) resultTree.firstChild;
            // The formula is evaluated only when the first run of the current result belongs to a
            // formula field; otherwise the raw first argument is kept.
            FormulaField activeField = null;
            if (run != null && FormulaField.class.isInstance(run.context))
            {
              activeField = (FormulaField)run.context;
            }
            String result = getOrBuildFieldTree().getArgument(0);
            double dval = Double.NaN;
            if (activeField != null)
            {
              FieldData data = activeField.evaluateFormula();
              if (data instanceof NumberData)
              {
                dval = data.getNumber();
              }
              else if (data instanceof LiteralSource)
              {
                result = data.getText();
              }
              else if (data instanceof FormulaError)
              {
                result = SectionLayout.errorText;
              }
            }
            // When no number came from evaluation, the text (argument, literal result or error
            // text) is parsed, e.g. "12.5" gives 12.5; if that still leaves NaN, the text is shown
            // without formatting.
            if (Double.isNaN(dval))            
            {
              dval = Numbers.tryParse(result);
            }
            if (!Double.isNaN(dval))
            {
              User7 user = getOwnerDocument().getUser();
              String pattern = section.numberFormat.getPattern();
              Objects.requireNonNull(user);
              ThreadLocal<app.text.NumberFormatter> formatState = Numbers.formatCache;
              result = NumberFormatter.formatCustom(dval, pattern);
            }
            return new FieldRenderer(this, result, false);
        }
      }

      case 7:
      {
        String role = null;
        if (getOrBuildFieldTree().hasArgument(0))
        {
          role = getOrBuildFieldTree().getArgument(0);
        }
        else
        {
          Objects.requireNonNull(getOwnerDocument().getUser());
        }
        // With no argument, role stays null when it reaches the limit call.
        role = NameFilter.limit(role, 55);
        return new FieldRenderer(this, role, true);
      }
    }
    // No lookup match gives no renderer, so this returns null.
    FieldData data = getDocument().fieldLookup.find(this);
    return (data == null ? null : new FieldRenderer(this, data));
  }

  @Override
  public String getFormatPattern()
  {
    switch(kind)
    {
      case 6:
        Numbers defaults = Numbers.getDefault();
        // Every "tt" in the default time pattern is replaced, e.g. "h:mm tt" becomes "h:mm am/pm".
        return defaults.timePattern.replace("tt", "am/pm");
    }
    
    return null;
  }

}
