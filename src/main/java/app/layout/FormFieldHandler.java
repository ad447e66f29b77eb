/*
 * Reads a form-field data element into a FormFieldInfo. It accepts only when nsUri sits at index 0
 * of the ffData tag set. It then reads child elements while the reader stays inside "ffData" and
 * chooses what to do by the child name's index in FieldDataTags.tags. The descriptor it fills is
 * pushed onto the reader's stack, not returned.
 */
package app.layout;

import app.text.TableTagSet;

public final class FormFieldHandler extends FieldCharFilter {

    public static final TableTagSet ffDataName = new TableTagSet("ffData");

    @Override
    public final boolean accept(String nsUri, HandlerContext ctx) {
        // Returning false right away leaves the reader untouched for other handlers.
        if (ffDataName.indexOf(nsUri) != 0) return false;
        final TagReader reader = ctx.reader();
        final PropertyFlags props = ctx.props;
        final TableTagSet localNames = FieldDataTags.tags;
        final FormFieldInfo descriptor = new FormFieldInfo();
        // Each case below consumes one child. Unknown indexes are skipped, so the loop keeps
        // moving forward.
        while (reader.isAt("ffData", 0)) {
            switch (localNames.indexOf(reader.nextName())) {
                case 0: descriptor.setValue(reader.attr("val", null)); break;
                case 1: descriptor.setEnabled(reader.readBool()); break;
                case 2: descriptor.setLocked(reader.readBool()); break;
                case 3: descriptor.setLabel(reader.attr("val", null)); break;
                case 4: descriptor.setHelpText(reader.attr("val", null)); break;

                // The list is switched on first. Index 10 can then switch it back off unless its
                // text is exactly "text". This loop runs until the reader has nothing more, not
                // until a named end element.
                case 5: descriptor.setListEnabled(true);
                    while (reader.hasMore()) {
                        switch (localNames.indexOf(reader.nextName())) {
                            case 10: descriptor.setListEnabled("text".equals(reader.text())); break;
                            case 11: descriptor.addItem(reader.text()); break;
                            default: reader.nextName();
                        }
                    } break;
                // Works like the list case, but fills item captions and the combo flag.
                case 6: descriptor.setComboEnabled(true);
                    while (reader.hasMore()) {
                        switch (localNames.indexOf(reader.nextName())) {
                            case 10: descriptor.setComboEnabled("text".equals(reader.text())); break;
                            case 11: descriptor.addItemCaption(reader.text()); break;
                            default: reader.nextName();
                        }
                    } break;

                case 7:
                    while (reader.isAt("textInput", 0)) {
                        switch (localNames.indexOf(reader.nextName())) {
                            case 10:
                                // Maps looked-up field type codes to descriptor types: 47→1, 46→2,
                                // 44→3, 45→4, 43→5, and anything else →0. For example, a lookup of
                                // 45 sets type 4.
                                switch (FieldTypeTags.FIELD_TYPES.lookup(reader.attr("val", null))) {
                                    case 47: descriptor.setType(1); break;
                                    case 43: descriptor.setType(5); break;
                                    case 45: descriptor.setType(4); break;
                                    case 46: descriptor.setType(2); break;
                                    case 44: descriptor.setType(3); break;
                                    default: descriptor.setType(0);
                                }
                                break;
                            case 12: descriptor.setMaxLength(reader.readInt()); break;
                            case 13: descriptor.setFormat(reader.attr("val", null)); break;
                            case 14: descriptor.setHint(reader.attr("val", null)); break;
                            default: reader.skip();
                        }
                    } break;

                case 8:
                    while (reader.isAt("checkBox", 0)) {
                        // The same index means different things in each group. Here 13 sets
                        // required, while in textInput it sets the format and in ddList the
                        // maximum characters.
                        switch (localNames.indexOf(reader.nextName())) {
                            case 17: descriptor.setAutoSize(reader.readBool()); break;
                            case 13: descriptor.setRequired(reader.readBool()); break;
                            case 16: descriptor.setChecked(reader.readBool()); break;
                            // Checked is cleared before the default color flags are read with the
                            // handler's PropertyFlags.
                            case 15: descriptor.setChecked(false); descriptor.setDefaultColor(reader.readFlags(props)); break;
                            default: reader.skip();
                        }
                    } break;

                case 9:
                    while (reader.isAt("ddList", 0)) {
                        switch (localNames.indexOf(reader.nextName())) {
                            case 13: descriptor.setMaxChars(reader.readInt()); break;
                            case 19: descriptor.items().add(reader.attr("val", null)); break;
                            case 18: descriptor.setSelectedIndex(reader.readInt()); break;
                            default: reader.skip();
                        }
                    } break;

                default: reader.skip();
            }
        }
        // The result is handed on through the reader stack, and the method returns true to mark
        // the element as consumed.
        reader.stack.push(descriptor);
        return true;
    }
}
