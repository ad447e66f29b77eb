package app.layout;

/**
 * Reads the template XML of a shape type from a string, through its tokenizer.
 */
public final class ShapeReader {
    public final String text;
    private final Tokenizer tokenizer;

    public ShapeReader(String text) {
        this.text = text;
        this.tokenizer = new Tokenizer(text);
    }

    public Tokenizer getTokenizer() {
        return this.tokenizer;
    }

    /** Walks the characters of the text, splitting names at ShapeParser.TOKEN_CHARS. */
    public static final class Tokenizer {
        private final String text;
        public int position;

        public Tokenizer(String text) {
            this.text = text;
        }

        /** Goes back to the start of the text. */
        public void reset() {
            this.position = 0;
        }

        public boolean isAtEnd() {
            return this.position >= this.text.length();
        }

        /** The character at the position, or -1 at the end. */
        public int peek() {
            return isAtEnd() ? -1 : this.text.charAt(this.position);
        }

        /** Whether the text at the position begins with value. */
        public boolean startsWith(String value) {
            return this.text.startsWith(value, this.position);
        }

        public void skipSpaces() {
            while (!isAtEnd() && Character.isWhitespace(this.text.charAt(this.position))) {
                this.position++;
            }
        }

        /** The characters from the position up to the first of ShapeParser.TOKEN_CHARS or the end. */
        public String readName() {
            int start = this.position;
            while (!isAtEnd() && !isTokenChar(this.text.charAt(this.position))) {
                this.position++;
            }
            return this.text.substring(start, this.position);
        }

        /**
         * The characters from the position up to the first occurrence of end, which is passed over;
         * null, with the position left as it was, when end does not follow.
         */
        public String readUntil(String end) {
            int index = this.text.indexOf(end, this.position);
            if (index < 0) {
                return null;
            }
            String value = this.text.substring(this.position, index);
            this.position = index + end.length();
            return value;
        }

        private static boolean isTokenChar(char ch) {
            for (char tokenChar : ShapeParser.TOKEN_CHARS) {
                if (tokenChar == ch) {
                    return true;
                }
            }
            return false;
        }
    }
}
