package app.layout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Writes numbers with spreadsheet format codes: custom number codes (sections, 0 # ? digit
 * places, grouping, scaling commas, percent, exponents and literal text) and date codes over
 * serial dates of the 1900 date system.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /** The serial date rounded to the nearest second, as dates are shown. */
    public static double round(double serial) {
        return Math.round(serial * 86400.0) / 86400.0;
    }

    /**
     * The serial date written with a date code. Day 1 is 1 January 1900, and day 60 the 29 February
     * 1900 that the 1900 date system counts. y and yy give two digits of the year, more y four; m
     * and mm give the month (the minutes right after an h or before an s), mmm, mmmm and mmmmm its
     * name shortened, in full and as a letter; d and dd the day, ddd and dddd the weekday; h, s and
     * AM/PM or A/P as usual; [h], [m] and [s] count elapsed units.
     */
    public static String format(double serial, String code) {
        long totalSeconds = Math.round(serial * 86400.0);
        long days = Math.floorDiv(totalSeconds, 86400L);
        int seconds = (int) Math.floorMod(totalSeconds, 86400L);
        int year;
        int month;
        int day;
        DayOfWeek weekday;
        if (days == 0) {
            year = 1900;
            month = 1;
            day = 0;
            weekday = DayOfWeek.SATURDAY;
        } else if (days == 60) {
            year = 1900;
            month = 2;
            day = 29;
            weekday = DayOfWeek.WEDNESDAY;
        } else {
            LocalDate date = days < 60 ? LocalDate.of(1899, 12, 31).plusDays(days) : LocalDate.of(1899, 12, 30).plusDays(days);
            year = date.getYear();
            month = date.getMonthValue();
            day = date.getDayOfMonth();
            weekday = date.getDayOfWeek();
        }
        int hour = seconds / 3600;
        int minute = seconds / 60 % 60;
        int second = seconds % 60;
        String section = sectionsOf(code).get(0);
        String lower = section.toLowerCase(Locale.ROOT);
        boolean twelveHour = lower.contains("am/pm") || lower.contains("a/p");

        ArrayList<String> tokens = dateTokens(section);
        StringBuilder out = new StringBuilder();
        for (int t = 0; t < tokens.size(); t++) {
            String token = tokens.get(t);
            char c = token.isEmpty() ? ' ' : Character.toLowerCase(token.charAt(0));
            int n = token.length();
            if (token.startsWith("\u0000")) {
                out.append(token, 1, token.length());
            } else if (token.startsWith("[")) {
                char unit = Character.toLowerCase(token.charAt(1));
                long elapsed = unit == 'h' ? totalSeconds / 3600 : unit == 'm' ? totalSeconds / 60 : totalSeconds;
                out.append(pad(elapsed, token.length() - 2));
            } else if (c == 'y') {
                out.append(n <= 2 ? pad(year % 100, 2) : pad(year, 4));
            } else if (c == 'm' && isMinute(tokens, t)) {
                out.append(pad(minute, Math.min(n, 2)));
            } else if (c == 'm') {
                java.time.Month name = java.time.Month.of(month);
                if (n <= 2) {
                    out.append(pad(month, n));
                } else if (n == 3) {
                    out.append(name.getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                } else if (n == 4) {
                    out.append(name.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                } else {
                    out.append(name.getDisplayName(TextStyle.FULL, Locale.ENGLISH).charAt(0));
                }
            } else if (c == 'd') {
                if (n <= 2) {
                    out.append(pad(day, n));
                } else {
                    out.append(weekday.getDisplayName(n == 3 ? TextStyle.SHORT : TextStyle.FULL, Locale.ENGLISH));
                }
            } else if (c == 'h') {
                int shown = twelveHour ? (hour % 12 == 0 ? 12 : hour % 12) : hour;
                out.append(pad(shown, Math.min(n, 2)));
            } else if (c == 's') {
                out.append(pad(second, Math.min(n, 2)));
            } else if (token.equalsIgnoreCase("am/pm")) {
                out.append(hour < 12 ? "AM" : "PM");
            } else if (token.equalsIgnoreCase("a/p")) {
                String mark = hour < 12 ? "A" : "P";
                out.append(Character.isLowerCase(token.charAt(0)) ? mark.toLowerCase(Locale.ROOT) : mark);
            } else {
                out.append(token);
            }
        }
        return out.toString();
    }

    // An m run stands for minutes when the date part before it is an hour or the one after it a
    // second.
    private static boolean isMinute(ArrayList<String> tokens, int index) {
        for (int i = index - 1; i >= 0; i--) {
            char c = dateLetter(tokens.get(i));
            if (c == 'h') {
                return true;
            }
            if (c != 0) {
                break;
            }
        }
        for (int i = index + 1; i < tokens.size(); i++) {
            char c = dateLetter(tokens.get(i));
            if (c != 0) {
                return c == 's';
            }
        }
        return false;
    }

    private static char dateLetter(String token) {
        if (token.isEmpty() || token.startsWith("\u0000")) {
            return 0;
        }
        char c = Character.toLowerCase(token.charAt(0));
        if (token.startsWith("[")) {
            return Character.toLowerCase(token.charAt(1));
        }
        return "ymdhs".indexOf(c) >= 0 ? c : 0;
    }

    // Splits a date section into runs of one date letter, AM/PM marks, elapsed units in brackets
    // and literal text; literal text from quotes and escapes is marked with a leading NUL.
    private static ArrayList<String> dateTokens(String section) {
        ArrayList<String> tokens = new ArrayList<>();
        int i = 0;
        while (i < section.length()) {
            char c = section.charAt(i);
            char lower = Character.toLowerCase(c);
            if (c == '"') {
                int end = section.indexOf('"', i + 1);
                if (end < 0) {
                    end = section.length();
                }
                tokens.add("\u0000" + section.substring(i + 1, end));
                i = end + 1;
            } else if (c == '\\' && i + 1 < section.length()) {
                tokens.add("\u0000" + section.charAt(i + 1));
                i += 2;
            } else if (c == '_' && i + 1 < section.length()) {
                tokens.add("\u0000 ");
                i += 2;
            } else if (c == '*' && i + 1 < section.length()) {
                i += 2;
            } else if (c == '[') {
                int end = section.indexOf(']', i + 1);
                if (end < 0) {
                    end = section.length() - 1;
                }
                String inner = section.substring(i + 1, end);
                String units = inner.toLowerCase(Locale.ROOT);
                if (!units.isEmpty() && units.chars().allMatch(u -> u == units.charAt(0)) && "hms".indexOf(units.charAt(0)) >= 0) {
                    tokens.add("[" + inner + "]");
                }
                i = end + 1;
            } else if (section.regionMatches(true, i, "am/pm", 0, 5)) {
                tokens.add(section.substring(i, i + 5));
                i += 5;
            } else if (section.regionMatches(true, i, "a/p", 0, 3)) {
                tokens.add(section.substring(i, i + 3));
                i += 3;
            } else if ("ymdhs".indexOf(lower) >= 0) {
                int end = i;
                while (end < section.length() && Character.toLowerCase(section.charAt(end)) == lower) {
                    end++;
                }
                tokens.add(section.substring(i, end));
                i = end;
            } else {
                tokens.add("\u0000" + c);
                i++;
            }
        }
        return tokens;
    }

    /** value in a list number style (FormatCodes.toStyle); a null style is decimal. */
    public static String formatInt(int value, Integer style, boolean unused) {
        return formatLong(value, style == null ? 0 : style, "", false, null);
    }

    /**
     * value in a list number style: 1/2 upper/lower roman, 3/4 upper/lower letters (27 is "AA"),
     * 5 ordinal ("1st"), 6/7 cardinal/ordinal text, 8 hex; decimal for the others. The prefix goes
     * before it.
     */
    public static String formatLong(long value, int style, String prefix, boolean unused, String culture) {
        String text;
        switch (style) {
            case 1:
            case 2: {
                StringBuilder roman = new StringBuilder();
                long n = value;
                int[] worth = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
                String[] marks = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
                for (int i = 0; i < worth.length; i++) {
                    for (; n >= worth[i]; n -= worth[i]) {
                        roman.append(marks[i]);
                    }
                }
                text = style == 1 ? roman.toString() : roman.toString().toLowerCase();
                break;
            }
            case 3:
            case 4: {
                StringBuilder letters = new StringBuilder();
                for (long n = value - 1; n >= 0; n -= 26) {
                    letters.append((char) ((style == 3 ? 'A' : 'a') + n % 26));
                }
                text = value > 0 ? letters.toString() : "";
                break;
            }
            case 5: {
                long tens = value % 100;
                int last = (int) (value % 10);
                text = value + (tens >= 11 && tens <= 13 ? "th" : last == 1 ? "st" : last == 2 ? "nd" : last == 3 ? "rd" : "th");
                break;
            }
            case 6:
            case 7:
                text = app.text.NumberWords.toWords(value, false, style == 7, 0).toString();
                break;
            case 8:
                text = Long.toHexString(value).toUpperCase();
                break;
            default:
                text = Long.toString(value);
        }
        return prefix + text;
    }

    private static String pad(long value, int width) {
        String digits = Long.toString(value);
        StringBuilder builder = new StringBuilder();
        for (int i = digits.length(); i < width; i++) {
            builder.append('0');
        }
        return builder.append(digits).toString();
    }

    // The sections of a code, split at semicolons outside quotes, escapes and brackets.
    private static ArrayList<String> sectionsOf(String code) {
        ArrayList<String> sections = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '"') {
                int end = code.indexOf('"', i + 1);
                i = end < 0 ? code.length() : end;
            } else if (c == '[') {
                int end = code.indexOf(']', i + 1);
                i = end < 0 ? code.length() : end;
            } else if (c == '\\') {
                i++;
            } else if (c == ';') {
                sections.add(code.substring(start, i));
                start = i + 1;
            }
        }
        sections.add(code.substring(Math.min(start, code.length())));
        return sections;
    }

    /**
     * The value written with a custom number code. Of up to four sections the first is for
     * positive numbers, the second for negative ones (written without their sign) and the third
     * for zero; a code of one section writes negative numbers with a leading minus. A section of
     * General writes the value as the General format does.
     */
    public static String formatCustom(double value, String code) {
        ArrayList<String> sections = sectionsOf(code);
        String section;
        boolean minus = false;
        if (value < 0 && sections.size() > 1) {
            section = sections.get(1);
            value = -value;
        } else if (value == 0 && sections.size() > 2) {
            section = sections.get(2);
        } else {
            section = sections.get(0);
            if (value < 0) {
                minus = true;
                value = -value;
            }
        }
        String text;
        java.util.regex.Matcher fraction = FRACTION.matcher(section);
        if (section.trim().equalsIgnoreCase("General")) {
            text = app.text.Numbers.formatGeneral(value);
        } else if (fraction.matches()) {
            text = formatFraction(value, fraction);
        } else {
            text = formatSection(value, section);
        }
        // A value that rounds to zero is written without its minus.
        return minus && text.chars().anyMatch(c -> c >= '1' && c <= '9') ? "-" + text : text;
    }

    // A fraction section: literal text, an optional whole part followed by spaces, the numerator
    // places, a slash, the denominator places or a fixed denominator, then literal text.
    private static final java.util.regex.Pattern FRACTION =
            java.util.regex.Pattern.compile("([^#0?/]*?)(?:([#0?,]+)( +))?([#0?]+) */ *([#0?]+|[1-9][0-9]*)([^#0?/]*)");

    /**
     * The value as a whole part and a fraction. The denominator is the fixed one, or the one of
     * at most as many digits as it has places that comes closest; a fraction that rounds to
     * nothing is left blank after a whole part, so 1.5 with "# ?/?" gives "1 1/2".
     */
    private static String formatFraction(double value, java.util.regex.Matcher m) {
        String wholePlaces = m.group(2);
        String numeratorPlaces = m.group(4);
        String denominatorPlaces = m.group(5);
        long whole = wholePlaces == null ? 0 : (long) Math.floor(value);
        double rest = value - whole;
        long numerator;
        long denominator;
        if (Character.isDigit(denominatorPlaces.charAt(0))) {
            denominator = Long.parseLong(denominatorPlaces);
            numerator = Math.round(rest * denominator);
        } else {
            long maxDenominator = (long) Math.pow(10, denominatorPlaces.length()) - 1;
            numerator = Math.round(rest);
            denominator = 1;
            double best = Math.abs(rest - numerator);
            for (long d = 2; d <= maxDenominator && best > 0; d++) {
                long n = Math.round(rest * d);
                double error = Math.abs(rest - (double) n / d);
                if (error < best) {
                    best = error;
                    numerator = n;
                    denominator = d;
                }
            }
        }
        if (wholePlaces != null && numerator == denominator) {
            whole++;
            numerator = 0;
        }
        StringBuilder out = new StringBuilder(literalText(m.group(1)));
        if (wholePlaces != null) {
            if (whole != 0 || wholePlaces.indexOf('0') >= 0) {
                out.append(whole);
            }
            out.append(m.group(3));
        }
        String numeratorText = Long.toString(numerator);
        String denominatorText = Long.toString(denominator);
        if (wholePlaces != null && numerator == 0) {
            int width = Math.max(numeratorPlaces.length(), numeratorText.length()) + 1 + Math.max(denominatorPlaces.length(), denominatorText.length());
            out.append(" ".repeat(width));
        } else {
            out.append(" ".repeat(Math.max(0, numeratorPlaces.length() - numeratorText.length()))).append(numeratorText);
            out.append('/').append(denominatorText);
            if (!Character.isDigit(denominatorPlaces.charAt(0))) {
                out.append(" ".repeat(Math.max(0, denominatorPlaces.length() - denominatorText.length())));
            }
        }
        return out.append(literalText(m.group(6))).toString();
    }

    // Literal text of a code as it is shown: quotes removed, escaped chars kept, _x as a space.
    private static String literalText(String code) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c == '"') {
                int end = code.indexOf('"', i + 1);
                if (end < 0) {
                    end = code.length();
                }
                out.append(code, i + 1, end);
                i = end;
            } else if ((c == '\\' || c == '_' || c == '*') && i + 1 < code.length()) {
                if (c != '*') {
                    out.append(c == '_' ? ' ' : code.charAt(i + 1));
                }
                i++;
            } else if (c == '[') {
                int end = code.indexOf(']', i + 1);
                i = end < 0 ? code.length() : end;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    // The parts of a number section: placeholders of the integer, fraction and exponent parts with
    // the literal text between them.
    private static final class Part {
        final char kind;
        final String text;

        Part(char kind, String text) {
            this.kind = kind;
            this.text = text;
        }
    }

    private static String formatSection(double value, String section) {
        ArrayList<Part> integer = new ArrayList<>();
        ArrayList<Part> fraction = new ArrayList<>();
        ArrayList<Part> exponent = new ArrayList<>();
        ArrayList<Part> prefix = new ArrayList<>();
        ArrayList<Part> current = integer;
        boolean point = false;
        boolean grouping = false;
        boolean exponentPlus = false;
        boolean seenDigit = false;
        int pendingCommas = 0;
        int scale = 0;
        int percents = 0;
        String exponentMark = null;
        int i = 0;
        while (i < section.length()) {
            char c = section.charAt(i);
            if (c == '0' || c == '#' || c == '?') {
                if (pendingCommas > 0 && current == integer) {
                    grouping = true;
                }
                pendingCommas = 0;
                seenDigit = true;
                current.add(new Part(c, null));
                i++;
                continue;
            }
            if (c == ',' && seenDigit && current != exponent) {
                pendingCommas++;
                i++;
                continue;
            }
            scale += pendingCommas;
            pendingCommas = 0;
            String literal;
            if (c == '.' && !point && exponentMark == null) {
                point = true;
                current = fraction;
                i++;
                continue;
            } else if ((c == 'E' || c == 'e') && exponentMark == null && seenDigit && i + 1 < section.length()
                    && (section.charAt(i + 1) == '+' || section.charAt(i + 1) == '-')) {
                exponentMark = String.valueOf(c);
                exponentPlus = section.charAt(i + 1) == '+';
                current = exponent;
                i += 2;
                continue;
            } else if (c == '"') {
                int end = section.indexOf('"', i + 1);
                if (end < 0) {
                    end = section.length();
                }
                literal = section.substring(i + 1, end);
                i = end + 1;
            } else if (c == '\\' && i + 1 < section.length()) {
                literal = String.valueOf(section.charAt(i + 1));
                i += 2;
            } else if (c == '_' && i + 1 < section.length()) {
                literal = " ";
                i += 2;
            } else if (c == '*' && i + 1 < section.length()) {
                i += 2;
                continue;
            } else if (c == '[') {
                int end = section.indexOf(']', i + 1);
                i = end < 0 ? section.length() : end + 1;
                continue;
            } else {
                if (c == '%') {
                    percents++;
                }
                literal = String.valueOf(c);
                i++;
            }
            (seenDigit ? current : prefix).add(new Part('L', literal));
        }
        scale += pendingCommas;

        double scaled = value * Math.pow(100, percents) / Math.pow(1000, scale);
        int integerPlaces = count(integer);
        int fractionPlaces = count(fraction);
        int shownExponent = 0;
        if (exponentMark != null && scaled != 0) {
            shownExponent = (int) Math.floor(Math.log10(scaled)) - Math.max(integerPlaces - 1, 0);
            scaled = scaled / Math.pow(10, shownExponent);
        }
        BigDecimal rounded = BigDecimal.valueOf(scaled).setScale(fractionPlaces, RoundingMode.HALF_UP);
        if (exponentMark != null && integerPlaces > 0 && rounded.compareTo(BigDecimal.TEN.pow(Math.max(integerPlaces, 1))) >= 0) {
            shownExponent++;
            rounded = new BigDecimal(scaled / 10).setScale(fractionPlaces, RoundingMode.HALF_UP);
        }
        String plain = rounded.toPlainString();
        int dot = plain.indexOf('.');
        String integerDigits = dot < 0 ? plain : plain.substring(0, dot);
        String fractionDigits = dot < 0 ? "" : plain.substring(dot + 1);
        if (integerDigits.equals("0")) {
            integerDigits = "";
        }

        StringBuilder out = new StringBuilder();
        for (Part part : prefix) {
            out.append(part.text);
        }
        out.append(fillInteger(integer, integerDigits, grouping));
        if (point) {
            out.append('.');
        }
        out.append(fillFraction(fraction, fractionDigits));
        if (exponentMark != null) {
            String digits = Integer.toString(Math.abs(shownExponent));
            out.append(exponentMark).append(shownExponent < 0 ? "-" : exponentPlus ? "+" : "");
            out.append(fillInteger(exponent, digits, false));
        }
        return out.toString();
    }

    private static int count(ArrayList<Part> parts) {
        int n = 0;
        for (Part part : parts) {
            if (part.kind != 'L') {
                n++;
            }
        }
        return n;
    }

    // Digits fill the placeholders from the right; digits left over go before the first one, and
    // places without a digit show 0, a space or nothing for 0, ? and #.
    private static String fillInteger(ArrayList<Part> parts, String digits, boolean grouping) {
        if (grouping) {
            int zeros = 0;
            for (Part part : parts) {
                if (part.kind == '0') {
                    zeros++;
                }
            }
            StringBuilder padded = new StringBuilder(digits);
            while (padded.length() < zeros) {
                padded.insert(0, '0');
            }
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < padded.length(); i++) {
                if (i > 0 && (padded.length() - i) % 3 == 0) {
                    grouped.append(',');
                }
                grouped.append(padded.charAt(i));
            }
            StringBuilder out = new StringBuilder(grouped);
            for (Part part : parts) {
                if (part.kind == 'L') {
                    out.append(part.text);
                }
            }
            return out.toString();
        }
        StringBuilder out = new StringBuilder();
        int next = digits.length() - 1;
        int places = count(parts);
        for (int p = parts.size() - 1; p >= 0; p--) {
            Part part = parts.get(p);
            if (part.kind == 'L') {
                out.insert(0, part.text);
                continue;
            }
            places--;
            if (next >= 0) {
                out.insert(0, places == 0 ? digits.substring(0, next + 1) : String.valueOf(digits.charAt(next)));
                next = places == 0 ? -1 : next - 1;
            } else if (part.kind == '0') {
                out.insert(0, '0');
            } else if (part.kind == '?') {
                out.insert(0, ' ');
            }
        }
        if (places == count(parts) && next >= 0) {
            out.insert(0, digits);
        }
        return out.toString();
    }

    // Digits fill the placeholders from the left; trailing zeros beyond the 0 places are dropped.
    private static String fillFraction(ArrayList<Part> parts, String digits) {
        int required = 0;
        int place = 0;
        for (Part part : parts) {
            if (part.kind != 'L') {
                place++;
                if (part.kind == '0') {
                    required = place;
                }
            }
        }
        int keep = digits.length();
        while (keep > required && digits.charAt(keep - 1) == '0') {
            keep--;
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (Part part : parts) {
            if (part.kind == 'L') {
                out.append(part.text);
            } else if (next < keep) {
                out.append(digits.charAt(next++));
            } else {
                next++;
                if (part.kind == '0') {
                    out.append('0');
                } else if (part.kind == '?') {
                    out.append(' ');
                }
            }
        }
        return out.toString();
    }
}
