package app.text;

/**
 * Разбирает поток, состоящий из последовательности блоков
 */
public abstract class BoxParser extends FormatParser {

    /**
     * Текущее состояние разбора
     */
    public TextBody state;

    /**
     * Читатель потока
     */
    public RecordReader streamReader;

    /**
     * Формирует результат разбора
     */
    public abstract ParseResult result();

    //#region Методы

    /**
     * Инициализация разбора
     */
    public abstract void begin();

    /**
     * Завершение разбора
     */
    public abstract void finish();

    /**
     * Создаёт экземпляр объекта
     *
     * @param provider  Поставщик потока
     * @param streamSource Контекст разбора
     */
    public BoxParser(InputSource provider, ParserContext streamSource) {
        super(provider, streamSource);
    }

    public abstract void handleBox();

    @Override
    public final ParseResult parse() {
        ByteStream stream = input.stream;
        stream.seek(input.offset);
        this.streamReader = new RecordReader(stream);
        this.state = new TextBody(streamReader);

        begin();


        try {

            // In header-only mode, the loop stops as soon as the header has been parsed.
            while ((stream.position() < stream.length()) && (!settings.headerOnly || !headerParsed)) {

                // Заголовок набора блоков
                if (stream.position() + 8 > stream.length()) {
                    break;
                }

                long boxStart = state.reader.stream.position();
                state.boxType = state.reader.readInt();
                // The mask reads the size as unsigned, so sizes of 2^31 and above do not turn
                // negative.
                state.boxSize = state.reader.readInt() & 0xFFFFFFFFL;
                state.boxEnd = boxStart + state.boxSize;

                // A size under 8 cannot cover its own header, and seeking to its end would step
                // backwards or stall.
                if (state.boxSize < 8) {
                    // Размер блока меньше размера заголовка
                    break;
                }

                // Блоки типа 0 и 14 завершают разбор
                if ((state.boxType == 0) || (state.boxType == 14)) {
                    break;
                }

                handleBox();

                // Seeking to the box end lets handleBox read only part of a box.
                state.reader.stream.seek(state.boxEnd);

            }

            return result();
        } finally {
            // finish runs even when parsing throws.
            finish();
        }
    }

    //#endregion

}
