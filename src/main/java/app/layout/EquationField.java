/*
 * Builds the displayed result of an equation field from its argument text. getRangeOrNull first
 * flattens the field's first argument through ArgumentParser, which keeps top-level characters
 * with their runs and splices in the text of certain nested fields. It then sets fieldRun and
 * passes the trimmed text to parseElements. parseElements scans the text once: backslash sequences
 * build switch names, the outermost parentheses collect separated arguments, and the matching
 * close builds one element chosen by the first switch, parsing each argument again. Any exception
 * thrown while trimming or parsing becomes an "Error!" item, and the content is returned as a
 * scope over a single node inside a new paragraph.
 */
package app.layout;

import app.font.FontUtils;
import app.text.ObjectStack;
import app.text.Releasable;
import app.text.ListUtil;
import app.text.Numbers;
import app.text.NameFilter;
import app.text.Regex;
import app.text.RegexMatch;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Turns the field code text into a tree of FormattedNode elements, one per parenthesized switch group.
 * Nested groups are parsed recursively, and every node created here shares fieldRun as its run.
 */
public class EquationField extends FieldBase
{
    /**
     * Group 1 is a backslash followed by non-digits and group 2 is an optional trailing number, so
     * \"\\hs5\" splits into \"\\hs\" and \"5\"; options that carry a size are parsed this way.
     */
    public static Regex switchPattern = new Regex("(\\\\[^\\d]+)(\\d+)?", 0);
    public static final TableTagSet SWITCHES = new TableTagSet("\\a", "\\b", "\\d", "\\f", "\\i", "\\l", "\\o", "\\r", "\\s", "\\x", "\\al", "\\ac", "\\ar", "\\co", "\\vs", "\\hs", "\\rc", "\\lc", "\\bc", "\\su", "\\pr", "\\in", "\\fc", "\\vc", "\\up", "\\do", "\\ai", "\\di", "\\to", "\\bo", "\\le", "\\ri");
    /**
     * getRangeOrNull assigns this before it calls parseElements, and every node parseElements
     * creates takes this run, so it must be set first.
     */
    public ElementRun fieldRun;
    
    public static ElementRun getRunOf(FormattedNode styleNode) {
        Item item = (Item) styleNode.getChild(21, 0, true);
        if (item != null)
            return item.format;

        return styleNode.run;
    }

    /**
     * Returns the new group so the caller can fill it. Overlay true is used for the \\o stack, and
     * false for array rows.
     */
    public static FormattedNode appendGroup(FormattedNode styleNode, ElementRun run, boolean overlay) {
        GroupOptions options = new GroupOptions();
        options.overlay = overlay;
        FormattedNode group = new FormattedNode(styleNode.getDocument(), options, run);
        styleNode.appendChild(group);
        return group;
    }

    // Splits the field code into switches, parenthesized arguments and plain characters.
    public final ArrayList<Node2> parseElements(RichString text) {
        ArrayList<Node2> result = new ArrayList<>();
        // Null text and zero-length text both return the empty list without scanning.
        if (text != null) {
            if (text.items.length == 0)
                return result;
        } else
            return result;

        // switchText holds the switch being read and argument holds the current top-level
        // argument. switches and arguments collect the pieces of one group, and openParens holds
        // the '(' characters that are not yet matched. All of them are reset after each outermost
        // ')'.
        StringBuilder switchText = new StringBuilder();
        RichStringBuilder argument = new RichStringBuilder(6, null);
        ArrayList<String> switches = new ArrayList<>();
        ArrayList<RichString> arguments = new ArrayList<>();
        ArrayList<CasedChar> openParens = new ArrayList<>();

        for (int i = 0; i < text.items.length; i++) {
            boolean isBackslash;
            CasedChar current = text.pointAt(i);

            if (current.value == '\\')
                isBackslash = true;
            else
                isBackslash = false;

            // A backslash starts a switch only outside parentheses. Inside them it stays argument
            // text, so the nested parse sees the inner switch.
            if (!isBackslash || openParens.size() != 0) {

                if (current.value == '(') {
                    // When switchText is only a backslash, '(' is escaped: \"\\lc\\(\" gives the
                    // switch \"\\(\", and the \\b case later uses its second character as a fence.
                    if (switchText.length() == 1)
                        switchText.append(current.value);
                    else {

                        // At top level, the first '(' ends the pending switch name and stores it
                        // in switches.
                        if (switchText.length() != 0 && openParens.size() == 0) {
                            switches.add(switchText.toString().intern());
                            switchText.setLength(0);
                        }

                        // Nested '(' characters are kept as argument text so the nested parse sees
                        // the whole inner group; the outermost one is not kept.
                        if (openParens.size() > 0)
                            ListUtil.add(argument.points, current);

                        // The '(' is pushed in both cases, so the stack size is the nesting depth,
                        // counting the outermost parenthesis.
                        openParens.add(current);
                    }
                } else if (current.value == ')') {
                    // ')' follows the same escape rule as '(' when switchText is only a backslash.
                    if (switchText.length() == 1)
                        switchText.append(current.value);
                    else {

                        // Only the close that matches the outermost '(' ends a group; deeper
                        // closes drop to the pop below and are kept as text.
                        if (openParens.size() == 1) {
                            // Adds the last argument, trimmed. Earlier arguments were added at
                            // each separator, so \"(a,b)\" gives [a, b] when ',' is the separator.
                            arguments.add(argument.build().trim());
                            argument.points.clear();
                            switchText.setLength(0);

                            // Parentheses with no switch before them are literal: '(', the
                            // characters of the first argument and ')' become plain items, so
                            // \"(x)\" gives three items and is not parsed again.
                            if (switches.size() == 0) {
                                CasedChar open = openParens.get(0);
                                RichString content = arguments.get(0);
                                addCharacter(open, result);

                                for (int k = 0; k < content.items.length; k++)
                                    addCharacter(content.pointAt(k), result);

                                addCharacter(current, result);
                            } else {
                                FormattedNode element;
                                String previous = "";
                                // The first switch, lowercased, picks the element, and the
                                // switches after it act as options. A first switch outside the ten
                                // element names reaches the default and throws, which
                                // getRangeOrNull turns into the Error! item.
                                int elementKind = SWITCHES.indexOf(switches.get(0).toLowerCase());
                                switch (elementKind) {
                                    case 0: {
                                        // \\a builds an array: options set the column alignment,
                                        // spacing, width and column count, and the arguments then
                                        // fill rows from left to right.
                                        ArrayFormat format = new ArrayFormat();
                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);
                                        CountingSource alignments = new CountingSource();
                                        int columns = 1;

                                        for (String option : switches) {
                                            // Each option is split into a name and a trailing
                                            // number, so \"\\co3\" gives \\co and 3; with no
                                            // digits the number stays 0.
                                            RegexMatch match = switchPattern.match(option);
                                            String name = match.groups().get(1).value;
                                            name = name.intern();
                                            int number = 0;
                                            if (NameFilter.hasText(match.groups().get(2).value))
                                                number = Numbers.parseInt(match.groups().get(2).value);

                                            int optionKind = SWITCHES.indexOf(name);
                                            switch (optionKind) {
                                                // \\ac, \\ar and \\al add the alignment values 2, 3
                                                // and 1 to one builder, and every column added below
                                                // is built from it.
                                                case 11: {
                                                    alignments.add(2);
                                                    break;
                                                }
                                                case 12: {
                                                    alignments.add(3);
                                                    break;
                                                }
                                                case 10: {
                                                    alignments.add(1);
                                                    break;
                                                }
                                                // \\vs sets align mode 3 and a spacing from the
                                                // number passed through toTwentieths; \\hs sets
                                                // width type 3 and a width in the same way.
                                                case 14: {
                                                    format.setAlign(3);
                                                    format.setSpacing(app.font.DataLabel.toTwentieths(number));
                                                    break;
                                                }
                                                case 15: {
                                                    format.setWidthType(3);
                                                    format.setWidth(app.font.DataLabel.toTwentieths(number));
                                                    break;
                                                }
                                                // \\co keeps the largest count seen but never less
                                                // than 1, so \\co0 leaves one column.
                                                case 13: {
                                                    columns = Math.max(columns, number);
                                                    break;
                                                }
                                            }
                                        }

                                        for (int k = 0; k < columns; k++)
                                            format.layout.addColumns(alignments.build(), 1);

                                        format.setMargin(25);
                                        CompositeNode row = appendGroup(element, fieldRun, false);
                                        // A new row starts after every columns arguments: with
                                        // \\co2 and five arguments, the rows hold 2, 2 and 1
                                        // cells.
                                        int count = 0;

                                        for (RichString item : arguments) {
                                            if (count >= columns) {
                                                row = appendGroup(element, fieldRun, false);
                                                count = 0;
                                            }

                                            // Each argument becomes a cell of its own and is
                                            // parsed again, so switches inside it build nested
                                            // elements.
                                            FormattedNode cell = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                            ArrayList<Node2> children = parseElements(item);
                                            appendAll(cell, children);
                                            row.appendChild(cell);
                                            count++;
                                        }
                                        break;
                                    }
                                    case 6: {
                                        // \\o overlays its arguments. One overlay group holds a
                                        // cell for each argument, and one column is added per
                                        // argument, using the alignments from \\al, \\ac or \\ar.
                                        ArrayFormat format = new ArrayFormat();
                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);
                                        CompositeNode group = appendGroup(element, fieldRun, true);
                                        CountingSource alignments = new CountingSource();

                                        for (String option : switches) {
                                            // Options are matched as written here, without
                                            // splitting off a number.
                                            int optionKind = SWITCHES.indexOf(option);
                                            switch (optionKind) {
                                                case 11: {
                                                    alignments.add(2);
                                                    break;
                                                }
                                                case 12: {
                                                    alignments.add(3);
                                                    break;
                                                }
                                                case 10: {
                                                    alignments.add(1);
                                                    break;
                                                }
                                            }
                                        }

                                        for (RichString item : arguments) {
                                            FormattedNode cell = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                            group.appendChild(cell);
                                            format.layout.addColumns(alignments.build(), 1);
                                            ArrayList<Node2> children = parseElements(item);
                                            appendAll(cell, children);
                                        }
                                        break;
                                    }
                                    case 1: {
                                        // \\b wraps its first argument in fences. A side switch
                                        // (\\lc, \\rc or \\bc) is followed by a switch whose
                                        // second character is the fence.
                                        DelimiterFormat format = new DelimiterFormat();
                                        for (String option : switches) {
                                            int optionKind = SWITCHES.indexOf(option);

                                            // \\b itself only becomes previous, which marks the
                                            // first side switch that follows it.
                                            if (optionKind != 1) {
                                                switch (optionKind) {
                                                    case 16:
                                                    case 17:
                                                    case 18: {
                                                        // A side switch right after \\b first clears both
                                                        // fences to '\\0', so with \\lc alone the closing
                                                        // fence stays '\\0'; the side switch then becomes
                                                        // previous.
                                                        if ("\\b".equals(previous)) {
                                                            format.setOpeningFence('\0');
                                                            format.setClosingFence('\0');
                                                        }
                                                        break;
                                                    }
                                                    default: {
                                                        char fence;
                                                        // A character switch is read according to the side
                                                        // switch before it. \\lc sets the opening fence and
                                                        // \\rc the closing fence. \\bc sets both and mirrors
                                                        // the closing one, so \\bc\\[ gives '[' and ']',
                                                        // while a character such as '|' is used on both
                                                        // sides. Character switches never become previous.
                                                        switch (SWITCHES.indexOf(previous)) {
                                                            case 17: {
                                                                format.setOpeningFence(option.charAt(1));
                                                                continue;
                                                            }
                                                            case 18: {
                                                                format.setOpeningFence(option.charAt(1));
                                                                fence = option.charAt(1);
                                                                switch (fence) {
                                                                    case '{':
                                                                        fence = '}';
                                                                        break;
                                                                    case '[':
                                                                        fence = ']';
                                                                        break;
                                                                    case '<':
                                                                        fence = '>';
                                                                        break;
                                                                    case '(':
                                                                        fence = ')';
                                                                        break;
                                                                }
                                                                break;
                                                            }
                                                            case 16: {
                                                                fence = option.charAt(1);
                                                                break;
                                                            }
                                                            default:
                                                                // A character switch with no side switch before it
                                                                // is ignored.
                                                                continue;
                                                        }
                                                        format.setClosingFence(fence);
                                                        continue;
                                                    }
                                                }
                                            }

                                            previous = option;
                                        }

                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);
                                        FormattedNode body = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                        // At least one argument always exists here, because the
                                        // close added one.
                                        ArrayList<Node2> children = parseElements(arguments.get(0));
                                        appendAll(body, children);
                                        element.appendChild(body);
                                        break;
                                    }
                                    case 7: {
                                        // \\r builds a FractionFormat element with a scope-7 child
                                        // and a scope-8 child.
                                        FractionFormat format = new FractionFormat();
                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);

                                        // With one argument, the scope-7 child stays empty, the
                                        // argument fills the scope-8 child and setNoBar(true) is
                                        // applied. With two or more arguments, the first two fill
                                        // the children in order.
                                        if (arguments.size() == 1) {
                                            FormattedNode index = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(7), fieldRun);
                                            element.appendChild(index);
                                            FormattedNode body = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                            ArrayList<Node2> children = parseElements(arguments.get(0));
                                            appendAll(body, children);
                                            element.appendChild(body);
                                            format.setNoBar(true);
                                        } else {
                                            FormattedNode index = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(7), fieldRun);
                                            ArrayList<Node2> children = parseElements(arguments.get(0));
                                            appendAll(index, children);
                                            element.appendChild(index);
                                            FormattedNode body = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                            children = parseElements(arguments.get(1));
                                            appendAll(body, children);
                                            element.appendChild(body);
                                        }
                                        break;
                                    }
                                    case 2: {
                                        // \\d gives an empty ShapeFormat element, and its
                                        // arguments are not parsed.
                                        element = new FormattedNode(getProperties().getDocument(), new ShapeFormat(), fieldRun);
                                        break;
                                    }
                                    case 8: {
                                        ArrayFormat format = new ArrayFormat();
                                        format.setAlign(3);
                                        format.layout.addColumns(new CountingSource(), 1);
                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);
                                        CompositeNode row = appendGroup(element, fieldRun, false);
                                        FormattedNode upper = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                        row.appendChild(upper);
                                        row = appendGroup(element, fieldRun, false);
                                        FormattedNode lower = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                        row.appendChild(lower);

                                        for (String option : switches) {
                                            RegexMatch match = switchPattern.match(option);
                                            String name = match.groups().get(1).value;
                                            name = name.intern();
                                            int number = 0;
                                            if (NameFilter.hasText(match.groups().get(2).value))
                                                number = Numbers.parseInt(match.groups().get(2).value);

                                            int optionKind = SWITCHES.indexOf(name);
                                            switch (optionKind) {
                                                case 25: {
                                                    ArrayList<Node2> children = parseElements(arguments.get(0));
                                                    appendAll(lower, children);
                                                    children = parseElements(RichString.parseWith(" ", getRunOf(lower)));
                                                    appendAll(upper, children);
                                                    break;
                                                }
                                                case 24: {
                                                    ArrayList<Node2> children = parseElements(arguments.get(0));
                                                    appendAll(upper, children);
                                                    children = parseElements(RichString.parseWith(" ", getRunOf(upper)));
                                                    appendAll(lower, children);
                                                    break;
                                                }
                                                // Other options, including \\s itself, skip the
                                                // spacing update below.
                                                default:
                                                    continue;
                                            }

                                            format.setSpacing(app.font.DataLabel.toTwentieths(number));
                                        }
                                        break;
                                    }
                                    case 3: {
                                        // \\f builds a ShapeRelation whose scope-12 child comes
                                        // from the first argument and scope-11 child from the
                                        // second. With fewer than two arguments, get throws and
                                        // the field shows Error!.
                                        element = new FormattedNode(getProperties().getDocument(), new ShapeRelation(), fieldRun);
                                        FormattedNode first = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(12), fieldRun);
                                        FormattedNode second = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(11), fieldRun);
                                        element.appendChild(first);
                                        element.appendChild(second);
                                        ArrayList<Node2> children = parseElements(arguments.get(0));
                                        appendAll(first, children);
                                        children = parseElements(arguments.get(1));
                                        appendAll(second, children);
                                        break;
                                    }
                                    case 4: {
                                        // \\i starts as kind 1 with the flag set. \\su and \\pr
                                        // set the symbol to ∑ or ∏, and \\in changes to kind 0.
                                        // \\fc and \\vc let the next switch supply the symbol.
                                        RadicalFormat format = new RadicalFormat();
                                        format.setKind(1);
                                        format.setFlag(true);

                                        for (String option : switches) {
                                            char symbol;
                                            int optionKind = SWITCHES.indexOf(option);
                                            switch (optionKind) {
                                                case 19: {
                                                    symbol = '∑';
                                                    break;
                                                }
                                                case 20: {
                                                    symbol = '∏';
                                                    break;
                                                }
                                                case 21: {
                                                    format.setKind(0);
                                                    continue;
                                                }
                                                case 22:
                                                case 23: {
                                                    previous = option;
                                                    continue;
                                                }
                                                default: {
                                                    // A character switch after \\fc sets its second
                                                    // character as the symbol with the flag cleared;
                                                    // after \\vc the flag is set. Character switches
                                                    // after anything else are ignored.
                                                    int previousKind = SWITCHES.indexOf(previous);
                                                    if (previousKind == 22) {
                                                        format.setSymbol(option.charAt(1));
                                                        format.setFlag(false);
                                                    } else if (previousKind == 23) {
                                                        format.setSymbol(option.charAt(1));
                                                        format.setFlag(true);
                                                    }
                                                    continue;
                                                }
                                            }

                                            // Only \\su and \\pr reach this; every other option
                                            // continues before it.
                                            format.setSymbol(symbol);
                                        }

                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);
                                        FormattedNode lowerLimit = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(24), fieldRun);
                                        FormattedNode upperLimit = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(25), fieldRun);
                                        FormattedNode body = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                        element.appendChild(lowerLimit);
                                        element.appendChild(upperLimit);
                                        element.appendChild(body);
                                        // The first three arguments fill the lowerLimit,
                                        // upperLimit and body nodes in that order. With fewer than
                                        // three, get throws and the field shows Error!.
                                        ArrayList<Node2> children = parseElements(arguments.get(0));
                                        appendAll(lowerLimit, children);
                                        children = parseElements(arguments.get(1));
                                        appendAll(upperLimit, children);
                                        children = parseElements(arguments.get(2));
                                        appendAll(body, children);
                                        break;
                                    }
                                    case 9: {
                                        // \\x starts with all four flags on. \\bo clears A, \\le
                                        // clears B, \\ri clears C and \\to clears D, so
                                        // \\x\\le\\ri leaves only A and D set.
                                        FlagSetter box = new FlagSetter();
                                        box.setFlagA(true);
                                        box.setFlagB(true);
                                        box.setFlagC(true);
                                        box.setFlagD(true);

                                        for (String option : switches) {
                                            int optionKind = SWITCHES.indexOf(option);
                                            switch (optionKind) {
                                                case 30: {
                                                    box.setFlagB(false);
                                                    break;
                                                }
                                                case 29: {
                                                    box.setFlagA(false);
                                                    break;
                                                }
                                                case 31: {
                                                    box.setFlagC(false);
                                                    break;
                                                }
                                                case 28: {
                                                    box.setFlagD(false);
                                                    break;
                                                }
                                            }
                                        }

                                        element = new FormattedNode(getProperties().getDocument(), box, fieldRun);
                                        FormattedNode body = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                        appendAll(body, parseElements(arguments.get(0)));
                                        element.appendChild(body);
                                        break;
                                    }
                                    case 5: {
                                        // \\l puts each argument in a cell between blank fences.
                                        // The separator shown is ';' when the locale decimal
                                        // separator is ',' and ',' otherwise, the same character
                                        // that splits arguments.
                                        DelimiterFormat format = new DelimiterFormat();
                                        format.setOpeningFence(' ');
                                        format.setClosingFence(' ');
                                        char c = Numbers.decimalSeparator() == ',' ? ';' : ',';
                                        format.setSeparator(c);
                                        element = new FormattedNode(getProperties().getDocument(), format, fieldRun);

                                        for (RichString item : arguments) {
                                            FormattedNode cell = new FormattedNode(getProperties().getDocument(), new ElementScopeRef(8), fieldRun);
                                            element.appendChild(cell);
                                            ArrayList<Node2> children = parseElements(item);
                                            appendAll(cell, children);
                                        }
                                        break;
                                    }
                                    // Reached when the first switch has an index outside 0 to 9,
                                    // for example when an option such as \\co comes first.
                                    default:
                                        throw new IllegalArgumentException("Unexpected token.");
                                }

                                result.add(element);
                            }

                            // The group state is reset so the next top-level group starts empty.
                            switches.clear();
                            arguments.clear();
                        }

                        // One level is popped for every unescaped ')'; a ')' with no open '('
                        // makes this remove throw, which shows as Error!.
                        openParens.remove(openParens.size() - 1);

                        // Inner ')' characters are kept as argument text. After the outermost pop
                        // the stack is empty and nothing is kept.
                        if (openParens.size() > 0)
                            ListUtil.add(argument.points, current);
                    }
                } else if (current.value == (Numbers.decimalSeparator() == ',' ? ';' : ',') && openParens.size() == 1) {
                    arguments.add(argument.build().trim());
                    argument.points.clear();
                } else if (openParens.size() > 0)
                    ListUtil.add(argument.points, current);
                else if (switchText.length() != 0)
                    switchText.append(current.value);
                else
                    addCharacter(current, result);
            } else {
                // Outside parentheses, a backslash stores any pending switch and starts a new one,
                // so \"\\a\\ac(\" gives the switches \\a and \\ac.
                if (switchText.length() != 0) {
                    switches.add(switchText.toString().intern());
                    switchText.setLength(0);
                }
                switchText.append(current.value);
            }
        }

        return result;
    }

    public final void addCharacter(CasedChar character, Collection<Node2> collection) {
        // The character's style becomes the item's format, so each character keeps the run it had
        // in the field code.
        Item node = new Item(getProperties().getDocument(), Character.toString(character.value));
        node.format = (ElementRun) character.style;
        collection.add(node);
    }

    @Override
    public final ElementScope getRangeOrNull() {
        // This call is outside the try, so its exceptions propagate and are not turned into the
        // Error! item.
        RichString arguments = ArgumentParser.parseFrom(this);
        Node2 content;
        try {
            RichString trimmed = arguments.trim();

            // Argument text that is blank after trimming gives an empty Item instead of an
            // equation.
            if (trimmed.items.length <= 0) {
                content = new Item(getProperties().getDocument(), "");
            } else {

                // fieldRun has to be assigned here, before parseElements below reads it for every
                // node it builds.
                fieldRun = (ElementRun) getProperties().run.copy();
                FormattedNode root = new FormattedNode(getProperties().getDocument(), new EquationFormat(), fieldRun);
                FormattedNode body = new FormattedNode(getProperties().getDocument(), new TypedRule(1), fieldRun);
                root.appendChild(body);
                appendAll(body, parseElements(trimmed));
                // complete is set only after all top-level elements have been appended to the
                // body.
                root.complete = true;
                content = root;

            }
        } catch (Exception e) {

            // This replaces the content when anything in the try throws, such as a switch given
            // too few arguments or an unknown first switch.
            Item error = new Item(getProperties().getDocument(), "Error!");
            content = error;
            error.format = (ElementRun) getProperties().run.copy();
            error.properties().setFlag(60, true);

        }

        // The content gets a new paragraph as its parent, built from paragraphFormat.copy(), and
        // the scope returned starts and ends on that single node.
        CompositeNode session = new Paragraph(getProperties().getDocument(), (CountedSource) getProperties().getParagraph().paragraphFormat.copy(), new ElementRun());
        session.appendChild(content);
        ElementScope range = new ElementScope(content, true, content, true);

        return range;
    }

    public static void appendAll(CompositeNode parentNode, ArrayList<Node2> nodes) {
        // Appends in list order, so children keep the order parseElements produced.
        for (Node2 node : nodes) {
            parentNode.appendChild(node);
        }
    }

    /**
     * Collects the text of a field's first argument cell into one RichString: top-level characters
     * keep their runs, and nested fields of selected types add their text.
     */
    public static final class ArgumentParser implements Releasable
    {
        public NodeIterator tokenStream;
        /**
         * Holds the FieldBegin of each nested field entered; text tokens are read only while it is
         * empty.
         */
        public ObjectStack<Node2> stateStack;

        public static RichString parseFrom(FieldBase field) {
            // A field tree without cell 0 gives RichString.EMPTY.
            TextCell argument = field.getOrBuildFieldTree().getCell(0);

            if (argument == null)
                return RichString.EMPTY;

            ArgumentParser parser = new ArgumentParser(argument.node);

            return parser.readTokens();
        }

        public final RichString readTokens() {
            RichStringBuilder builder = new RichStringBuilder(6, null);

            while (this.tokenStream.advance(true, false)) {
                switch (this.tokenStream.getCursorNode().getFieldKind()) {

                    // A text token outside nested fields adds the one character at the current
                    // position, together with its source run.
                    case 21:
                        if (this.stateStack.size() == 0 && !this.tokenStream.cursor.isAtEnd()) {
                            Item item = (Item) this.tokenStream.getCursorNode();
                            builder.appendText(String.valueOf(item.text.charAt(this.tokenStream.cursor.offset)), item.format);
                        }
                        break;

                    // Every nested field begin is pushed, but only a field directly inside the
                    // argument (stack size 1 after the push) adds text.
                    case 22:
                        FieldBegin fieldBegin = (FieldBegin) this.tokenStream.getCursorNode();
                        this.stateStack.push(fieldBegin);

                        if (this.stateStack.size() == 1) {

                            switch (fieldBegin.fieldType) {

                                // Type 49 is flattened by parsing its own first argument the same
                                // way and appending the result.
                                case 49:
                                    builder.append(ArgumentParser.parseFrom(DocUtils.createFromTuple(FieldContext.forBegin(fieldBegin))));
                                    break;

                                // These types add the text of every Item in their computed result
                                // range, each Item with its own format; a null range adds nothing.
                                case 57:
                                case 52:
                                case 50:
                                case 53:
                                case 51:
                                case 54:
                                    Change range = DocUtils.createFromTuple(FieldContext.forBegin(fieldBegin)).getRangeOrNull();

                                    if (range != null) {
                                        NodeIterator nodes = new NodeIterator(range);

                                        while (nodes.hasNext()) {
                                            Node2 node = nodes.getCursorNode();
                                            Item item = Item.class.isInstance(node) ? (Item) node : null;

                                            if (item != null) {
                                                builder.appendText(item.text, item.format);
                                            }
                                        }
                                    }

                            }
                        }
                        break;

                    // The end of a nested field leaves it.
                    case 24:
                        // Pops the begin pushed for this field, so text is read again once the
                        // stack is empty.
                        this.stateStack.pop();
                        break;
                }
            }

            return builder.build();
        }

        public ArgumentParser(Change range) {
            // A new parser starts at the beginning of the range with an empty stack, meaning top
            // level.
            this.tokenStream = new NodeIterator(range);
            this.stateStack = new ObjectStack<>();
        }

        @Override
        public final void dispose() {
        }
    }
}
