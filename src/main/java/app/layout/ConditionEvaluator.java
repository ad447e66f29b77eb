/*
 * Evaluates a field's test condition, made of a name, an operator and a value, to a BooleanValue
 * or a FormulaError. buildCondition first validates the parts. It then turns each operand into a
 * literal, a bookmark's text or an evaluated expression. It compares the two numerically when
 * neither side ended up as literal text, and as text otherwise. Text comparison uses wildcard
 * matching for = and <> when the second operand holds ? or *, and the default Collator in every
 * other case.
 */
package app.layout;

import app.text.NameFilter;
import app.text.Numbers;
import app.text.Regex;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.text.Collator;
import java.util.Objects;

public final class ConditionEvaluator {
   /**
    * compareNumbers switches on an operator's index in this set, so the order here must match the
    * order of its cases.
    */
   public static final TableTagSet OPERATORS = new TableTagSet("=", "<>", ">", "<", ">=", "<=");
   public Comparison condition;
   public EvaluationContext evaluator;

   /**
    * True only when the operator is one of the six entries in OPERATORS.
    */
   public static boolean isOperator(String operator) {
      int index = OPERATORS.indexOf(operator);
      return index == 0 || index == 1 || index == 2 || index == 3 || index == 4 || index == 5;
   }

   public ConditionEvaluator(FieldBase session, Comparison condition) {
      this.condition = condition;
      this.evaluator = new EvaluationContext(session, 1);
   }

   /**
    * Returns the text of the bookmark with this name as a literal, or null when there is no such
    * bookmark, so that callers can fall back to evaluating an expression.
    */
   public final FieldData lookupValue(String name) {
      FieldData result = null;
      Bookmark text = SymbolTable.find(this.evaluator, name);
      if (text != null) {
         result = new LiteralSource(TextExtractor.extractText(text.getChange()));
      }

      return result;
   }

   public static FieldData buildCondition(FieldBase session, Comparison condition) {
      ConditionEvaluator test = new ConditionEvaluator(session, condition);
      // Fails fast with a NullPointerException when the document has no field options.
      Objects.requireNonNull(session.getParagraph().getDocument().getFieldOptions());
      FieldData result;
      // The checks run in a fixed order: a missing left side is an error, a missing operator makes
      // the test simply true, the operator must then be known, and finally the right side must
      // exist.
      if (condition.getName() == null) {
         result = new FormulaError("Error! Missing test condition.");
      } else if (condition.getOperator() == null) {
         result = new BooleanValue(true);
      } else if (!isOperator(test.condition.getOperator())) {
         result = new FormulaError("Error! Unknown op code for conditional.");
      } else if (condition.getValue() == null) {
         result = new FormulaError("Error! Missing second part of test condition.");
      } else {
         FieldData eFirst = null;
         FieldData eSecond = null;
         // An operand counts as literal when it is quoted or numeric; only the non-literal sides
         // are looked up as bookmarks or evaluated.
         boolean isNumber1 = FieldText.isQuoted(condition.getName()) || NameFilter.isNumeric(condition.getName());
         boolean isNumber2 = FieldText.isQuoted(condition.getValue()) || NameFilter.isNumeric(condition.getValue());
         if (isNumber1 && isNumber2) {
            eFirst = new LiteralSource(condition.getName());
            eSecond = new LiteralSource(condition.getValue());
         } else if (isNumber1) {
            eFirst = new LiteralSource(condition.getName());
            eSecond = test.lookupValue(condition.getValue());
         } else if (isNumber2) {
            // With a literal right side, the left side is first tried as a bookmark name; if none
            // exists, both sides are evaluated as expressions instead.
            eFirst = test.lookupValue(condition.getName());
            if (eFirst != null) {
               eSecond = new LiteralSource(condition.getValue());
            } else {
               eFirst = ExpressionEvaluator.evaluate(test.evaluator, FieldText.unquote(condition.getName()), new EvaluationOptions(false, false, false));
               eSecond = ExpressionEvaluator.evaluateSimple(test.evaluator, FieldText.unquote(condition.getValue()));
            }
         } else {
            // Neither side is literal, so both go through full expression evaluation with the same
            // options.
            eFirst = ExpressionEvaluator.evaluate(test.evaluator, FieldText.unquote(condition.getName()), new EvaluationOptions(false, true, false));
            eSecond = ExpressionEvaluator.evaluate(test.evaluator, FieldText.unquote(condition.getValue()), new EvaluationOptions(false, true, false));
         }

         // Any value that is unresolved, an error or a boolean is replaced by the raw operand
         // text, which forces the text comparison below; for example, a failed lookup of 5 becomes
         // a LiteralSource holding 5.
         eFirst = orDefault(eFirst, condition.getName());
         eSecond = orDefault(eSecond, condition.getValue());
         // Numeric comparison is used only when both sides are still evaluated values; a single
         // literal side is enough to switch to text comparison.
         if (!(eFirst instanceof LiteralSource) && !(eSecond instanceof LiteralSource)) {
            boolean testTrueFalse = test.compareNumbers(eFirst.getNumber(), eSecond.getNumber());
            result = new BooleanValue(testTrueFalse);
         } else {
            String strA = eFirst.getText();
            String strB = eSecond.getText();
            // strBfolded holds the first operand and strAfolded the second, each with surrounding
            // quote characters trimmed.
            String strBfolded = SimilarityMatcher.trimEnd(SimilarityMatcher.trimStart(strA, FieldText.QUOTES), FieldText.QUOTES);
            String strAfolded = SimilarityMatcher.trimEnd(SimilarityMatcher.trimStart(strB, FieldText.QUOTES), FieldText.QUOTES);
            // Wildcards apply only to equality and inequality, and only when the second operand
            // contains ? or *.
            boolean v5IsPattern = "=".equals(test.condition.getOperator()) || "<>".equals(test.condition.getOperator());
            boolean v6IsPattern = strAfolded.indexOf('?') != -1 || strAfolded.indexOf('*') != -1;
            boolean testTrueFalse;
            if (v5IsPattern && v6IsPattern) {
               // Wildcard comparison: the second operand is turned into a regular expression.
               StringBuilder pattern = new StringBuilder("\\A");
               int strAfoldedLen2 = strAfolded.length();
               int pos = strAfolded.indexOf('*');
               // A star strictly inside the pattern is first reshaped against the first operand's
               // length; for example, pattern ab*d tested against ab, whose length 2 equals the
               // star's position 2, becomes ab?d.
               if (pos > 0 && pos < strAfoldedLen2 - 1) {
                  if (strBfolded.length() == pos) {
                     strAfolded = strAfolded.replace('*', '?');
                  } else if (pos == strAfoldedLen2 - 2) {
                     strAfolded = SimilarityMatcher.removeFrom(strAfolded, strAfoldedLen2 - 1);
                  } else if (pos == strBfolded.length() - 1) {
                     strAfolded = SimilarityMatcher.removeFrom(strAfolded, pos + 1);
                  } else if (pos > 1) {
                     int end = strAfolded.length() - 1 - pos;
                     strAfolded = SimilarityMatcher.remove(strAfolded, pos + 1, end > pos ? pos : end);
                  } else {
                     int v16 = strBfolded.length() - pos - 1;
                     int v17 = strAfolded.length() - pos - 1 - v16;
                     strAfolded = SimilarityMatcher.remove(strAfolded, pos + 1, v17 > 0 ? v17 : 1);
                  }
               }

               // handleEscape lets only the first star become a match-anything run; any later star
               // is matched literally.
               boolean handleEscape = true;
               boolean end = false;
               int idx = 0;

               for (int k = 0; k < strAfolded.length(); k++) {
                  char ch = strAfolded.charAt(k);
                  if (ch != '*') {
                     if (ch != '?') {
                        // Every ordinary character is emitted as a regex unicode escape of its hex
                        // code, so regex metacharacters in the operand are matched literally.
                        pattern.append("\\u").append(Numbers.toHex(ch));
                     } else {
                        pattern.append('.');
                     }
                  } else {
                     if (handleEscape) {
                        pattern.append(".*");
                        handleEscape = false;
                     } else {
                        pattern.append("\\u").append(Numbers.toHex(ch));
                     }

                     // end is measured against the pattern's length before reshaping, so a star at
                     // that last index stops the loop right after it is emitted.
                     end = idx == strAfoldedLen2 - 1;
                  }

                  idx++;
                  if (end) {
                     break;
                  }
               }

               // The start and end anchors make the pattern match the whole first operand, not
               // just a part of it.
               pattern.append("\\z");
               Regex regex = new Regex(pattern.toString(), 32);
               // For = the result is whether the pattern matched; for <> the comparison with false
               // inverts it, so a non-match yields true.
               testTrueFalse = regex.match(strBfolded).success == "=".equals(test.condition.getOperator());
            } else {
               // The sign of the collator's result is tested against zero under the operator; for
               // example, apple against banana with < gives a negative value and therefore true.
               int compare = Collator.getInstance().compare(strBfolded, strAfolded);
               testTrueFalse = test.compareNumbers(compare, 0.0);
            }

            result = new BooleanValue(testTrueFalse);
         }
      }

      return result;
   }

   public static FieldData orDefault(FieldData val, String defaultStr) {
      return val != null && !val.isError() && !(val instanceof BooleanValue)
         ? val
         : new LiteralSource(defaultStr);
   }

   /**
    * Used both for real numbers and for a collation result against 0; an operator outside
    * OPERATORS throws IllegalArgumentException.
    */
   public final boolean compareNumbers(double v1, double v2) {
      switch (OPERATORS.indexOf(this.condition.getOperator())) {
         case 0:
            return v1 == v2;
         case 1:
            return v1 != v2;
         case 2:
            return v1 > v2;
         case 3:
            return v1 < v2;
         case 4:
            return v1 >= v2;
         case 5:
            return v1 <= v2;
         default:
            throw new IllegalArgumentException();
      }
   }
}
