/*
 * Turns encoded image bytes into the pixel stream of a PDF image and records the properties
 * describing it. A factory or the constructor fixes the encoding parameters and compression code.
 * write then decodes the data, crops it, decides on downsampling through fitToResolution and
 * shouldResample, and hands the result to encode. encode writes JPEG data through writeImage or
 * flattenOnto, or raw pixels through writeBitmap, and these set colorSpace, bitsPerComponent,
 * softMask, palette and rasterized, which createFilter and callers read afterwards.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import app.font.PathUtils;
import app.layout.ResampleOptions;

import java.util.ArrayList;

/**
 * Holds encoded image data together with its properties and writes it to a PDF stream, resampling, cropping and
 * converting it as the encoding parameters require.
 */
public final class PdfImage
{
	// encoded source data
	public byte[] rawData;

	// properties of the written image
	public byte[] softMask;
	/**
	 * RGB for JPEG output, otherwise taken from the pixel data's color model; createFilter reads
	 * its component count.
	 */
	public ColorSpace2 colorSpace;
	public int bitsPerComponent;
	public ColorValue[] palette;
	public boolean rasterized = false;

	/**
	 * Size and resolution of the image actually written, after cropping and resampling; set in
	 * write before encode and read by createFilter.
	 */
	public ImageInfo imageInfo;

	// transformations under which the image is drawn
	public ArrayList<PathRecord> transforms = new ArrayList<>();

	// effective resolution of the image along each axis, in pixels per inch
	public double scaleX;
	/**
	 * Set only when fitToResolution does not return early; shouldResample compares them with the
	 * threshold.
	 */
	public double scaleY;

	// encoding parameters
	public ImageParams params;

	public ImageSource imageSource;

	/**
	 * True when write encoded the decoded image as is, with neither crop nor resample.
	 */
	public boolean skipped;

	public PdfImage(byte[] data, ImageSource imageSource, ImageParams imgParams)
	{
		rawData = data;
		this.imageSource = imageSource;
		params = imgParams;

		// Compression 0 means choose automatically: without CMYK, data detected as format 5 gets
		// code 6, which encode routes to JPEG output, and anything else gets Flate (3).
		if (params.cmyk)
		{
			if (params.compression != 0 && params.compression != 3)
				params.logger.log(2, params.logSource, "Unsupported codec for Cmyk color space is set. Using Flate instead.");

			// CMYK output is always Flate encoded
			params.compression = 3;
		}
		else if (params.compression == 0)
			params.compression = ImageReader.detectFormat(data) == 5
				? 6 : 3;
	}

	public static PdfImage createJpeg(ExportContext parent, byte[] data, ImageSource imageSource)
	{
		ImageParams opt = new ImageParams();
		ExportOptions target = (ExportOptions) parent.options;
		int quality = target.quality;
		// Quality must lie in 0..100 inclusive; 101 or -1 throws.
		if (quality < 0 || quality > 100)
			throw new IllegalArgumentException("value");
		opt.quality = quality;
		opt.logger = target.getLogger();
		opt.logSource = 9;
		opt.flattenTransparency = false;

		return new PdfImage(data, imageSource, opt);
	}

	public static PdfImage createDirect(PdfExportContext vector, byte[] data, ImageSource imageSource)
	{
		ImageParams opt = new ImageParams();
		PdfExportSettings direct = vector.settings;
		opt.compression = direct.compression;
		int quality = direct.quality;
		if (quality < 0 || quality > 100)
			throw new IllegalArgumentException("value");
		opt.quality = quality;
		opt.allowTransparency = direct.compliance.allowsTransparency();

		ResampleOptions format = direct.resampling;

		// copy the resampling settings
		switch (format.mode)
		{
			default:
				opt.resample = format.enabled;
				break;
		}

		int resolution;
		switch (format.mode)
		{
			default:
				resolution = format.resolution;
				break;
		}
		// Resolution must be positive and threshold non-negative; a threshold of 0 disables the
		// threshold test in shouldResample.
		if (resolution <= 0)
			throw new IllegalArgumentException("value");
		opt.resolution = resolution;

		int threshold;
		switch (format.mode)
		{
			default:
				threshold = format.threshold;
				break;
		}
		if (threshold < 0)
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
		opt.resampleThreshold = threshold;

		opt.logger = direct.getLogger();
		opt.logSource = 5;
		opt.flattenTransparency = direct.flattenTransparency;
		opt.cmyk = direct.colorMode == 1; // CMYK = 1
		opt.interpolate = direct.interpolate;

		return new PdfImage(data, imageSource, opt);
	}

	public StreamFilter createFilter()
	{
		// Must be called after write, since the predictor and codec cases read imageInfo,
		// bitsPerComponent and colorSpace set while encoding.
		switch (params.compression)
		{
			case 1:
			return new Session();

			case 2:
			return new AsciiHexFilter();

			case 3:
			return new FlateFilter();

			case 6:
			return new ChartContext2();

			case 7:
			case 8:
			return new ImageCodecFilter(params.compression, imageInfo);

			case 4:
			case 5:
			{
				PredictorFilter filter = new PredictorFilter();

				// Only values differing from 8 bits, 1 column and 1 color are marked present;
				// early change is always marked, true for code 4 and false for 5.
				if (bitsPerComponent != 8)
				{
					filter.bitsPerComponent = bitsPerComponent;
					filter.hasBitsPerComponent = true;
				}

				if (imageInfo.widthPx != 1)
				{
					filter.columns = imageInfo.widthPx;
					filter.hasColumns = true;
				}

				int components = colorSpace.getComponentCount();
				if (components != 1)
				{
					filter.colors = components;
					filter.hasColors = true;
				}

				filter.earlyChange = params.compression == 4;
				filter.hasEarlyChange = true;

				return filter;
			}

			default:
			throw new IllegalStateException("Unknown image compression filter type.");
		}
	}

	public void writeImage(RasterImage image, ByteStream writer)
	{
		// The original bytes are copied unchanged only for an unmodified format-5 image at quality
		// 100; otherwise the image is re-encoded at params.quality.
		if (isJpegPassthrough(image))
			writer.write(rawData, 0, rawData.length);

		else
			image.writeJpeg(writer, params.quality);

		image.load();
		// Either way the output is described as 8-bit RGB.
		colorSpace = ColorSpace2.RGB;
		bitsPerComponent = 8;
	}

	public boolean isJpegPassthrough(RasterImage image)
	{
		if (image.format == 5)
		{
			image.load();
			return !image.modified && params.quality == 100;
		}
		else
			return false;
	}

	public long fitToResolution(long dims)
	{
		// With no drawing transforms, or with resampling off, the size comes back unchanged and
		// scaleX and scaleY are not updated.
		if (transforms.size() == 0)
			return dims;

		if (!params.resample)
			return dims;

		// largest extent of the unit square over all transforms, in points
		double width = 0, height = 0;

		// Each transform maps the unit square; the edge lengths from the origin corner give the
		// drawn width and height in points, and the largest over all transforms is kept, so the
		// most enlarged use sets the resolution.
		for (PathRecord transform : transforms)
		{
			// map the corners of the unit square
			long[] bounds = new long[]
				{UnitConverter.pack(0f, 0f), UnitConverter.pack(1.0f, 0), UnitConverter.pack(1.0f, 1.0f), UnitConverter.pack(0, 1.0f)};

			transform.transformPoints(bounds, 4);

			double a = PathUtils.distance(bounds[0], bounds[1]), b = PathUtils.distance(bounds[0], bounds[3]);
			if (a > width)
				width = a;
			if (b > height)
				height = b;
		}

		// dims packs width in the low 32 bits and height in the high 32 bits; pixels divided by
		// inches (points / 72) give pixels per inch, e.g. 600 px drawn 144 points wide is 2
		// inches, so scaleX = 300.
		scaleX = (int) dims / (width / 72);
		scaleY = (int) (dims >>> 32) / (height / 72);

		double zoomFactorX = params.resolution / scaleX, zoomFactorY = params.resolution / scaleY;

		int newWidth = (int) dims, newHeight = (int) (dims >>> 32);

		// Images only shrink: with resolution 150 and scaleX 300 the zoom is 0.5 and 600 px
		// becomes 300, while a zoom of 1 or more keeps the size.
		if (zoomFactorX < 1)
			newWidth = (int) (newWidth * zoomFactorX);
		if (zoomFactorY < 1)
			newHeight = (int) (newHeight * zoomFactorY);

		return ObjectUtils.packLong(newWidth, newHeight);
	}

	public boolean shouldResample(long oldDims, long newDims, RasterImage image)
	{
		// no resampling unless the resolution exceeds the threshold along both axes
		if (params.resampleThreshold != 0 && (scaleX <= params.resampleThreshold || scaleY <= params.resampleThreshold))
			return false;

		image.load();
		// Sizes count 3 bytes per pixel: 1000x1000 gives 3,000,000 and 500x500 gives 750,000, and
		// 750,000 + 76,800 is below 3,000,000, so resampling is accepted.
		int oldSum = (int) oldDims * (int) (oldDims >>> 32) * 3;
		int newSum = (int) newDims * (int) (newDims >>> 32) * 3;

		// resample only if it saves a noticeable amount of data
		if (newSum + 320 * 240 < oldSum)
		{
			boolean doResample = true;

			// a JPEG that would be passed through is kept unless re-encoding it makes it smaller
			int sourceFormat = params.compression;
			if (sourceFormat == 6 && isJpegPassthrough(image))
			{
				// The trial image is re-encoded into a memory sink only to compare its length with
				// the original bytes; sink and image are closed whatever happens.
				RasterImage resized = image.resample(new PackedRect(0, oldDims), newDims, image.getHorizontalResolution(), image.getVerticalResolution());

				try
				{
					ByteSink writer = new ByteSink(0);

					try
					{
						resized.writeJpeg(writer, params.quality);
						if (writer.getLength() > rawData.length)
							doResample = false;
					}
					finally
					{
						writer.close();
					}
				}
				finally
				{
					resized.close();
				}
			}

			if (doResample)
				return true;
		}

		return false;
	}

	public void encode(RasterImage image, ByteStream writer)
	{
		int sourceFormat;

		image.load();
		sourceFormat = params.compression;

		// Code 6 produces JPEG output; every other code writes raw pixels, with the filter flag
		// set for codes 7 and 8.
		if (sourceFormat == 6)
		{
			if (image.bitmap.hasAlpha())
			{
				// transparency is not allowed, so the image is drawn onto a plain background
				if (!params.allowTransparency)
				{
					params.logger.log(2, params.logSource,
						"Transparency does not conform to PDF/A standard. Transparent image has been made opaque.");

					flattenOnto(image, writer, ColorValue.WHITE);
					return;
				}

				byte[] mask = null;
				image.load();
				if (image.bitmap.hasAlpha())
				{
					RasterImage.checkConfig(image.bitmap.getConfig());
					if (image.bitmap.hasAlpha())
					{
						PixelData ucs = BitmapUtils.extractAlpha(image.bitmap, true);
						if (ucs.hasAlpha)
							mask = (byte[]) ucs.alpha;
					}
				}
				// The mask is kept even when the colors are flattened below, so the written image
				// still carries its alpha.
				softMask = mask;

				if (mask != null && params.flattenTransparency)
				{
					// Drawing onto black multiplies each color by its alpha, matching the
					// premultiplication writeBitmap does for RGB data.
					flattenOnto(image, writer, ColorValue.BLACK);
					return;
				}
			}

			writeImage(image, writer);
		}
		else
		{
			writeBitmap(image, sourceFormat == 7 || sourceFormat == 8, writer);
		}
	}

	public void flattenOnto(RasterImage image, ByteStream writer, ColorValue blendColor)
	{
		// create a new image filled with the background color
		RasterImage plain = new RasterImage(image.getWidth(), image.getHeight(), image.getHorizontalResolution(),
			image.getVerticalResolution(), 2498570);

		try
		{
			CanvasTarget g = new CanvasTarget(plain);
			try
			{
				g.fill(blendColor, image.getWidth(), image.getHeight());
			}
			finally
			{
				g.dispose();
			}

			// draw the source image over the background
			int width = image.getWidth(), height = image.getHeight();
			Bitmap src = image.bitmap, dst = plain.bitmap;
			Rect srcRect = new Rect(0, 0, 0 + width, 0 + height);
			Rect dstRect = new Rect(0, 0, 0 + width, 0 + height);

			if (dst == null)
				dst = Bitmap.createBitmap(width, height, src.getConfig());

			Canvas canvas = new Canvas(dst);
			canvas.drawBitmap(src, srcRect, dstRect, Renderer.DEFAULT_PAINT);

			// The composite is always JPEG encoded, so the image is then described as 8-bit RGB
			// and marked rasterized.
			plain.writeJpeg(writer, params.quality);
		}
		finally
		{
			plain.close();
		}

		colorSpace = ColorSpace2.RGB;
		bitsPerComponent = 8;
		rasterized = true;
	}

	public void writeBitmap(RasterImage image, boolean filter, ByteStream writer)
	{
		PixelData commonData;

		// Opaque data is requested only when the image has alpha, no filter is involved and
		// transparency is not allowed.
		if (image.bitmap.hasAlpha() && !filter && !params.allowTransparency)
			commonData = image.getOpaqueData();

		else
			commonData = image.getData(filter);

		// transparency is not allowed: blend RGB pixels onto white and drop the alpha channel
		if (!params.allowTransparency && commonData.hasAlpha)
		{
			// Only RGB data (model 0) is blended, at 3 pixel bytes and one alpha byte per pixel;
			// other models simply lose their alpha.
			if (commonData.colorModel == 0)
			{
				for (int x = 0; x < ((byte[]) commonData.alpha).length; x++)
				{
					if ((((byte[]) commonData.alpha)[x] & 255) == 255)
						continue;

					double alpha = (((byte[]) commonData.alpha)[x] & 255) / 255.0;
					((byte[]) commonData.pixels)[x * 3] = blendChannel(((byte[]) commonData.pixels)[x * 3], alpha);
					((byte[]) commonData.pixels)[x * 3 + 1] = blendChannel(((byte[]) commonData.pixels)[x * 3 + 1], alpha);
					((byte[]) commonData.pixels)[x * 3 + 2] = blendChannel(((byte[]) commonData.pixels)[x * 3 + 2], alpha);
				}
			}

			commonData.alpha = EmptyArrays.BYTES;
			commonData.hasAlpha = false;

			params.logger.log(2, params.logSource,
				"Transparency does not conform to PDF/A standard. Transparent image has been made opaque.");
		}

		// Reached only when transparency is allowed, since the block above clears hasAlpha
		// otherwise.
		if (commonData.hasAlpha)
			switch (commonData.colorModel)
			{
				case 0:
				if (params.flattenTransparency)
				// premultiply RGB values of all partly transparent pixels by their alpha
				{
					for (int x = 0; x < ((byte[]) commonData.alpha).length; x++)
						if ((((byte[]) commonData.alpha)[x] & 255) != 255)
						{
							double alpha = (((byte[]) commonData.alpha)[x] & 255) / 255.0;
							((byte[]) commonData.pixels)[x * 3] = scaleChannel(((byte[]) commonData.pixels)[x * 3], alpha);
							((byte[]) commonData.pixels)[x * 3 + 1] = scaleChannel(((byte[]) commonData.pixels)[x * 3 + 1], alpha);
							((byte[]) commonData.pixels)[x * 3 + 2] = scaleChannel(((byte[]) commonData.pixels)[x * 3 + 2], alpha);
						}

					rasterized = true;
				}
				else
					// set RGB values of all pixels having zero alpha to white
					for (int x = 0; x < ((byte[]) commonData.alpha).length; x++)
						if (((byte[]) commonData.alpha)[x] == 0)
						{
							byte[] pixels = (byte[]) commonData.pixels;
							// -1 as a byte is 255, so these pixels become white.
							pixels[x * 3] = -1;
							pixels[x * 3 + 1] = -1;
							pixels[x * 3 + 2] = -1;
						}
				break;

				case 1:
				// replace fully transparent palette entries with white
				for (int x = 0; x < ((ColorValue[]) commonData.palette).length; x++)
					if (((ColorValue[]) commonData.palette)[x].getAlpha() == 0)
						((ColorValue[]) commonData.palette)[x] = ColorValue.SOLID_WHITE;
				break;

				case 2:
				// nothing to do for this color model
				break;

				default:
				throw new IllegalStateException("Unexpected color model.");
			}

		if (params.cmyk)
		{
			// RGB and indexed data are converted, CMYK data (model 3) is kept, and any other
			// model, such as gray, is left unconverted with a warning.
			if (commonData.colorModel == 0 || commonData.colorModel == 1 || commonData.colorModel == 3)
			{
				if (commonData.colorModel == 0)
					commonData = commonData.rgbToCmyk();
				else if (commonData.colorModel == 1)
					commonData = commonData.indexedToCmyk();
			}
			else
				params.logger.log(2, params.logSource, "Unsupported color mode of source image for Cmyk conversion.");
		}

		switch (commonData.colorModel)
		{
			case 0:
			colorSpace = ColorSpace2.RGB;
			break;

			case 1:
			colorSpace = ColorSpace2.INDEXED;
			break;

			case 2:
			colorSpace = ColorSpace2.GRAY;
			break;

			case 3:
			colorSpace = ColorSpace2.CMYK;
			break;

			default:
			throw new IllegalStateException("Unknown bitmap color space.");
		}

		// The palette is kept only for indexed data and the soft mask only if alpha survived the
		// steps above.
		bitsPerComponent = commonData.bitsPerComponent;
		if (commonData.colorModel == 1)
			palette = (ColorValue[]) commonData.palette;

		if (commonData.hasAlpha)
			softMask = (byte[]) commonData.alpha;

		writer.write((byte[]) commonData.pixels, 0, ((byte[]) commonData.pixels).length);
	}

	public void write(ByteStream writer)
	{
		RasterImage image = null;
		RasterImage resized = null;

		try
		{
			// create RasterImage object out of pre-loaded encoded image data
			image = new RasterImage(rawData);

			// The crop rectangle replaces the full image only when the source reports a crop.
			boolean metaUpdated = imageSource != null && imageSource.isCropped();

			ImageInfo ci = ImageReader.readInfo(rawData);

			// decide which section of source image is to be actually used
			PackedRect rectToUse = metaUpdated
				? imageSource.getCropRect(new PackedRect(0, ci.getSize()))
				: new PackedRect(0, ci.getSize());

			// estimate related target image resolution
			long newSize = fitToResolution(rectToUse.getSize());

			// ... and see if it should really be done
			boolean finalResize = shouldResample(rectToUse.getSize(), newSize, image);
			// fitToResolution must run before shouldResample, which reads the scaleX and scaleY it
			// sets; the cropped size is kept unless resampling was accepted.
			long clipSize = finalResize ? newSize : rectToUse.getSize();

			if (metaUpdated || finalResize)
			{
				// crop and/or resize source image into a new image
				resized = image.resample(rectToUse, clipSize, image.getHorizontalResolution(), image.getVerticalResolution());

				skipped = false;
			}
			else
				skipped = true;
		}
		catch (Throwable ex)
		{
			if (image != null && !skipped)
				image.close();

			throw ex;
		}

		// A cropped or resized copy replaces the decoded image, which is closed first; the image
		// that is encoded is closed after encode even if it throws.
		if (resized != null)
		{
			image.close();
			image = resized;
		}

		try
		{
			// properties of the image actually written
			imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(),
				image.getHorizontalResolution(), image.getVerticalResolution());

			encode(image, writer);
		}
		finally
		{
			image.close();
		}
	}

	public static byte blendChannel(byte value, double alpha)
	{
		// Blends a channel onto white: alpha 0.2 turns 55 into 0.2 * (55 - 255) + 255 = 215.
		return (byte) (int) ListUtil.roundHalfToEven(alpha * ((value & 255) - 255) + 255.0);
	}

	public static byte scaleChannel(byte value, double alpha)
	{
		// Premultiplies a channel by alpha: alpha 0.5 turns 200 into 100.
		return (byte) (int) ListUtil.roundHalfToEven(alpha * (value & 255));
	}
}
