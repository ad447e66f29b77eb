/*
 * Sets up a shape node's frame for rendering. The constructor reads once whether the page settings
 * have a header and a footer. writeComment then gives the node fresh frame and paragraph
 * properties and fixed distance, alignment and wrap values. It adds header or footer parts, with
 * mode 1, only where the settings had them.
 */
package app.layout;

import app.common.PageSettings;

public final class RenderSetupHandler extends CommentWriterBase {
	public boolean hasFooter;
	public boolean hasHeader;

	public RenderSetupHandler(PageSettings settings) {
		super(0);
		this.hasHeader = settings.hasHeader();
		this.hasFooter = settings.hasFooter();
	}

	@Override
	public final boolean isEmpty() {
		// Always reports empty, whatever the settings.
		return true;
	}

	@Override
	public final void writeComment(ShapeNode into) {
		into.frameStyle = new FrameStyle();
		into.paragraphProps = new ParagraphProps();
		into.getFrame().setDistance(6350.0);
		into.getFrame().setAlignment(2);
		into.getFrame().setWrapMode(0);
		if (this.hasHeader) {
			into.getFrame().putPart(7, new TextBlock());
			into.getFrame().getHeaderPart().mode = 1;
		}
		if (this.hasFooter) {
			into.getFrame().putPart(8, new DefaultStyle());
			into.getFrame().getFooterPart().mode = 1;
		}
	}
}
