/*
 * Loads page border art from bundled resources. loadDefinitions reads the definitions XML and
 * builds one BorderArtDefinition per entry. Each entry gets eight corner and edge images, each
 * fetched through loadArt, and the results are keyed by id. mapArtId translates a few art ids into
 * others.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ByteStream;
import app.text.IndexedMap;
import app.text.CultureContext;
import app.text.CultureInfo;
import app.text.SimilarityMatcher;
import app.text.ImageInfo;
import app.text.ImageReader;
import app.text.Numbers;
import app.text.ObjectStack;
import app.text.ResourceLoader;
import app.text.XmlNodeReader;

/**
 * Page Border artwork definition loader and mapper.
 * 
 */
public final class PageBorderArtLoader 
{

	public static volatile IndexedMap<BorderArtDefinition> cache;
	public static Object lock = new Object();
	
	/**
	 * Ids 228 to 234 map to fixed other ids; every other id is returned unchanged.
	 */
	public static int mapArtId(int artId)
	{
		switch (artId)
		{
			case 228:
				return 121;
			case 229:
				return 208;
			case 230:
				return 209;
			case 231:
				return 210;
			case 232:
				return 211;
			case 233:
				return 212;
			case 234:
				return 213;
		}

		return artId;
	}

	/**
	 * Builds the resource key from name and decodes the stream with ImageReader. The stream is
	 * closed in finally, and any exception, such as a missing resource, gives an empty array
	 * instead of propagating.
	 */
	public static byte[] loadArt(String name)
	{
		try
		{
			String key = SimilarityMatcher.format("Aspose.Words.Resources.PageBorderArt.{0}", name);

			ObjectStack<CultureInfo> locals = CultureContext.current;
			ByteStream rawStream = ResourceLoader.open(key, Document2.class);
			try
			{
				ImageInfo imageInfo = ImageInfo.create(1, 1, 96.0);

				return ImageReader.readBytes(PathUtils.toStream(rawStream), imageInfo);
			}
			finally
			{
				rawStream.close();
			}
		}
		catch (Exception ex)
		{
			return new byte[0];
		}
	}

	/// <summary>
	/// Reads the page border art definition from resource file.
	/// </summary>
	public static IndexedMap<BorderArtDefinition> loadDefinitions() 
	{
		IndexedMap<BorderArtDefinition> result = new IndexedMap<BorderArtDefinition>(0);

		ObjectStack<CultureInfo> locals = CultureContext.current;
		ByteStream stream = ResourceLoader.open(
			"Aspose.Words.Resources.PageBorderArt.Definitions.xml",
			Document2.class);
		try
		{
			XmlNodeReader reader = new XmlNodeReader(stream, true, false);
			// Each child entry becomes one definition. Absent attributes default to id -1 and to
			// zero contraction and expansions.
			while (reader.readChild("BorderArtDefinitions", 0))
			{
				BorderArtDefinition artDef = new BorderArtDefinition(Numbers.parseInt(
					reader.getOrDefault("id", "-1")),
					Numbers.parseInt(reader.getOrDefault("contraction",
						"0")),
					Numbers.parseInt(reader.getOrDefault("hexpansion",
						"0")),
					Numbers.parseInt(reader.getOrDefault("vexpansion",
						"0")));

				// The first index is 3 for the top-left, top and top-right images (second index 0,
				// 1, 2) and 0 for the bottom ones, while left and right use 1 and 2 with second
				// index 1. A missing attribute passes an empty name to loadArt.
				artDef.setImage(3, 0, loadArt(reader.getOrDefault("tl", "")));
				artDef.setImage(3, 1, loadArt(reader.getOrDefault("t", "")));
				artDef.setImage(3, 2, loadArt(reader.getOrDefault("tr", "")));
				artDef.setImage(1, 1, loadArt(reader.getOrDefault("l", "")));
				artDef.setImage(2, 1, loadArt(reader.getOrDefault("r", "")));
				artDef.setImage(0, 0, loadArt(reader.getOrDefault("bl", "")));
				artDef.setImage(0, 1, loadArt(reader.getOrDefault("b", "")));
				artDef.setImage(0, 2, loadArt(reader.getOrDefault("br", "")));

				result.put(artDef.id, artDef, true);
			}
		}
		finally
		{
			// Closing in finally releases the resource even when parsing throws; unlike in
			// loadArt, such errors reach the caller.
			stream.close();
		}

		return result;
	}
}
