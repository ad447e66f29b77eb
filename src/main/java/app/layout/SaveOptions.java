/*
 * Output options for three save formats: 50, 51 and 52. The constructor rejects any other format,
 * sets fixed rendering defaults, and tunes the page range, margin and output optimization per
 * format. getFormatCode and requiresPageBreak derive flags from the chosen format.
 */
package app.layout;

import app.text.BasicPageSet;
import app.text.Platform;

public class SaveOptions extends PackageFormat implements Cloneable {
	public boolean useCompatibility;
	public RenderSettings hyphenation = new RenderSettings();
	public boolean resourcesExtractExternalFonts = true;
	public String fontContainerNameMask = "";
	public String fontNameMask = "";
	public String fontResourceNameMask = "";
	public String fontResourcePathMask = "";
	public String fontWebUrlMask = "";
	public boolean fontOriginalName = false;
	public int startPage = 1;
	public int endPage = 0;
	public BasicPageSet pageSet = new BasicPageSet(false);
	public boolean profileMaximum = false;
	public String protectionPassword = "";
	public String protectionDocumentId = "";
	public int textImageSwitchViewMargin = 0;
	public int fontResourceKind = 2;
	public boolean profilePageCentered = true;
	public int resourceLevel = 3;
	/**
	 * Compared by prefersIdAttribute against the XHTML media type.
	 */
	public String mimeType = "text/html";
	public boolean multiThreadedRendering = false;
	public boolean optimizeStylesheet = false;
	public boolean expandTocPageFieldWithFootnote = false;
	public String resourcesUri = "";
	public boolean optimizeOutput;
	public int saveFormat;
	/** Bookmark and comment boundaries are written as empty marker spans. */
	public boolean writeMarkers;
	/** The text put before every CSS class name written, and how the CSS properties are written (passed on to the property writer). */
	public String prefix = "";
	public int mode;

	public SaveOptions() {
		// Format 50 is the default.
		this(50);
	}

	public SaveOptions(int format) {
		// Rendering defaults: anti-aliased at 96 dpi, scale 1, without high quality.
		this.hyphenation.antiAlias = true;
		this.hyphenation.dpi = 96;
		this.hyphenation.highQuality = false;
		this.hyphenation.scale = 1.0F;
		this.optimizeOutput = true;

		switch (format) {
		case 50:
		case 51:
		case 52:
			this.saveFormat = format;

			if (this.saveFormat == 51) {
				this.optimizeOutput = false;
			} else if (this.saveFormat == 52) {
				this.startPage = 0;
				this.endPage = 2;
				this.textImageSwitchViewMargin = 8;
				this.optimizeOutput = false;
			}

			break;

		default:
			throw new IllegalArgumentException("An invalid SaveFormat for this options type was chosen.");
		}
	}

	/**
	 * XHTML output names anchors by id, as XHTML has no name attribute on them.
	 */
	public final boolean prefersIdAttribute() {
		return "application/xhtml+xml".equals(this.mimeType);
	}

	@Override
	public int getFormat() {
		return this.saveFormat;
	}

	@Override
	public final boolean requiresPageBreak() {
		// With the constructor defaults this is false, since format 50 leaves the margin at 0; it
		// turns true only when the margin is changed later.
		return this.saveFormat == 50 && this.textImageSwitchViewMargin != 0;
	}

	public final int getFormatCode() {
		// Example: format 51 gives 1 with useCompatibility and 0 without it; format 52 gives 3.
		switch (this.saveFormat) {
		case 50:
		case 51:
			return this.useCompatibility ? 1 : 0;
		case 52:
			return 3;
		default:
			return 0;
		}
	}

	public final boolean isFrameEmulation() {
		return getFormatCode() == 2;
	}

	public final SaveOptions copy() {
		try {
			// A CloneNotSupportedException is rethrown unchecked as IllegalStateException.
			return (SaveOptions) this.clone();
		} catch (final CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
