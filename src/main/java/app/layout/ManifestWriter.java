/*
 * Either describes one package file by media type and full path, or, when built around an
 * OdfWriter, writes embedded-object link elements to that writer's XML output.
 */
package app.layout;

import app.text.TableTagSet;
import app.text.XmlOutput;

public final class ManifestWriter {

	public static final TableTagSet MEDIA_ATTRIBUTES = 
        new TableTagSet("media-type", "full-path");
    
	public String mediaType;
    public OdfWriter output;
	public String fullPath;
	public RootFileEntry rootFile;

    /**
     * Writes an element carrying the given href and class id plus fixed xlink values (simple,
     * embed, onLoad). It closes the element with a raw "/>", so no child content can follow.
     */
    public final void writeLinkElement(String elementName, String href,
            String classId) {

        XmlOutput xml = this.output.xml;
        xml.openTag(elementName);
        xml.attribute("xlink:href", href);
        xml.attribute("xlink:type", "simple");
        xml.attribute("xlink:show", "embed");
        xml.attribute(
            "xlink:actuate", "onLoad");
        xml.attribute(
            "draw:class-id", classId);
        xml.raw("/>", false);
    }
    
	/** The manifest entry of a file in the package: its media type and path (StyleWriter's images). */
	public ManifestWriter(String mediaType, String fullPath) {
		this.mediaType = mediaType;
		this.fullPath = fullPath;
	}

	/**
	 * The media-type constructor leaves output null, so writeLinkElement needs an instance built
	 * here.
	 */
	public ManifestWriter(OdfWriter target) {
        this.output = target;
    }
}
