/*
 * Reads MOBI-family ebook content on top of EbookReaderBase, casting the inherited header,
 * records, fileHeader and document fields to their concrete types at each use. Headers of version
 * 8 or later are rejected. Image references become raw records through getImageRecord. Text
 * records become markup for a lenient HTML importer that fills the StyleContext.
 */
package app.layout;

import app.text.ByteReader;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.ReaderListener;
import app.text.RecordReader;
import app.text.TextDecoder;

public final class Azw3DocumentReader extends EbookReaderBase
{

	@Override
	public final void checkFormatVersion()
	{
		if (((MobiHeader)header).version >= 8)
		{
			throw new IllegalStateException("MOBI reader doesn't support newer AZW3 documents.");
		}
	}

	@Override
	public final int loadImageRecord(ImageRequest src)
	{
		final String source = (String)src.uri;
		// The source must consist of digits only to be a record number.
		boolean isInteger = true;
		for (int i = 0; i < source.length(); i++)
		{
			if (!Character.isDigit(source.charAt(i)))
			{
				isInteger = false;
				break;
			}
		}
		// The empty check is needed because the digit loop lets an empty string through.
		// References are 1-based, so "3" reads image 2, while "0" becomes -1 and is skipped. Both
		// paths return 2, and null data marks a miss.
		if (isInteger && !source.isEmpty())
		{
			int nRecord = Integer.parseInt(source.trim());
			if (nRecord == 0)
			{
				nRecord = -1;
			}
			if (nRecord > 0)
			{
				final byte[] image = getImageRecord(nRecord - 1);
				if (image != null)
				{
					src.data = image;
					return 2;
				}
			}
		}
		src.data = null;
		return 2;
	}

	@Override
	public final byte[] getImageRecord(int image)
	{
		final MobiHeader mobiHeader = (MobiHeader)header;
		final int firstRecord = mobiHeader.getRecordIndex(mobiHeader.firstImageIndex);
		// The record number is the first image record plus the offset, so 40 plus image 2 reads
		// record 42. An unresolved first image gives -1.
		int imageNumber = firstRecord >= 0 ? firstRecord + image : -1;
		if (((RecordReader)records).hasRecord(imageNumber))
		{
			final byte[] rawData = ((RecordReader)records).readRecord((PdbHeader)fileHeader, imageNumber);
			return rawData;
		}
		return null;
	}

	@Override
	public final void decodeTextRecord(byte[] data)
	{
		final String txt = ((MobiHeader)header).encoding.decode(data);

		// The decoded string becomes the decoder's input, while the raw bytes are decoded from
		// offset 0. Its resulting text is then re-encoded with the header's encoding for the
		// importer.
		final TextDecoder decoder = new MobiTextDecoder(((MobiHeader)header).encoding);
		decoder.setInput(txt);
		ByteReader input = new ByteReader(data);
		decoder.decode(input, 0);
		final String x = decoder.getText(input);

		ReaderListener listener = new ReaderListener(this, ((StyleContext)document).loadOptions);
		HtmlLoadSettings settings = new HtmlLoadSettings();
		settings.lenient = true;
		HtmlImporter parser = new HtmlImporter(settings, 50, listener);
		byte[] source = ((MobiHeader)header).encoding.encode(x);
		ByteSink out = new ByteSink(source, true);
		try
		{
			parser.importDocument(out, ((MobiHeader)header).encoding, new Dataset((StyleContext)document));
		}
		finally
		{
			// Closing in finally releases the sink even when the import throws.
			out.close();
		}
	}

	public Azw3DocumentReader(ByteStream source, StyleContext doc)
	{
		super(source, doc);
	}

}
