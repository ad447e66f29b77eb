/*
 * Scores a buffer as UTF-32, with the subclass's readInt deciding how four bytes form one code
 * unit, for example its byte order. detect counts valid and invalid units and turns those counts,
 * plus a leading 0xfeff mark, into a confidence level. No Decoder is returned when the score is
 * zero.
 */
package app.text;

public abstract class Utf32Detector extends EncodingDetector
{
    public abstract int readInt(byte[] buffer, int offset);

    @Override
    public final Decoder detect(Context2 context)
    {
        byte[] data = context.buffer;
        // Rounds down to whole four-byte units, e.g. 10 bytes give 8 and the last 2 are ignored. A
        // buffer under 4 bytes returns null.
        int count = context.length / 4 * 4;

        if (count == 0)
            return null;

        boolean utf32Marker = readInt(data, 0) == 0xfeff;

        int invalid = 0;
        int valid = 0;
        int symbol;

        for (int i = 0; i < count; i += 4)
        {
            symbol = readInt(data, i);
            // Valid means 0 to 0x10ffff excluding the surrogate range 0xd800 to 0xdfff. Negative
            // values read from high bytes count as invalid.
            if (symbol >= 0 && symbol <= 0x10ffff && (symbol < 0xd800 || symbol > 0xdfff))
                valid++;
            else
                invalid++;
        }

        int confidence = 0;

        // Tiers are checked in order. For example, 12 valid and 1 invalid units with no mark fail
        // every earlier test but pass 12 > 10, giving 25.
        if (utf32Marker && invalid == 0)
        {
            confidence = 100;
        }
        else if (utf32Marker && valid > invalid * 10)
        {
            confidence = 80;
        }
        else if (valid > 3 && invalid == 0)
        {
            confidence = 100;
        }
        else if (valid > 0 && invalid == 0)
        {
            confidence = 80;
        }
        else if (valid > invalid * 10)
        {
            confidence = 25;
        }

        if (confidence == 0)
            return null;

        return new Decoder(this, confidence);
    }

}
