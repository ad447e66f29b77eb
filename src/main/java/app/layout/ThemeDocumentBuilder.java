/*
 * Builds a theme sample from a bundled theme XML resource. It creates an in-memory document part
 * holding an empty document element and opens a document context on it. It then swaps in a theme
 * reader over the resource stream, lets a ThemeRenderer fill the sample, and restores the
 * context's reader. The resource stream is closed in a finally block even when reading throws.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.CultureContext;
import app.text.CultureInfo;
import app.text.ObjectStack;
import app.text.RelsPart;
import app.text.ResourceLoader;
import app.text.TableTagSet;

public final class ThemeDocumentBuilder
{
	public static ThemeSample renderedDocument;
	
	public static Object lock;

	static
	{
		ThemeDocumentBuilder.lock = new Object();
	}

	public ThemeDocumentBuilder()
	{
	}

	public final static ThemeSample renderThemeSample()
	{
		ObjectStack<CultureInfo> cultureStack = CultureContext.current;
		ThemeSample sample;
		ByteStream stream = ResourceLoader.open("Aspose.Words.Resources.theme1.xml", Document2.class);
		try
		{
			// Both streams are rewound to the start before they are read.
			stream.seek(0L);
			ThemeReader reader = new ThemeReader(stream, new PropertyFlags());
			RelsPart document = new RelsPart("document.xml", "test");
			PathUtils.writeAscii("<document />", document.stream = new ByteSink(0));
			document.stream.seek(0L);
			DocumentContext context = DocumentFactory.create(document);
			// The context's own reader is pushed before the theme reader replaces it, so popReader
			// afterwards restores it.
			context.readerStack.push(context.reader);
			context.reader = reader;
			TableTagSet keys = ThemeRenderer.keys;
			sample = new ThemeSample();
			// The sample's theme object is taken from the new document's settings before the
			// renderer reads into the sample.
			sample.theme = context.document.settings.theme;
			ThemeRenderer themeRenderer = new ThemeRenderer(context);
			themeRenderer.readInto(sample);
			context.popReader();
		}
		finally
		{
			stream.close();
		}
		return sample;
	}

}
