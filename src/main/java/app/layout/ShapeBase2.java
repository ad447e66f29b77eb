/*
 * Holds a shape's own visual properties: scene, fill, line, transform, effects, extensions and
 * alpha. When the shape's own scene, effects or paint is unset, it falls back to a style resolved
 * from its transform and the document's font scheme. That style is built on first use and cached.
 * Copies get deep copies of each property that is set and start with no cached style. getFill and
 * getLine create empty objects on demand, so neither returns null.
 */
package app.layout;

import app.text.KeyedList;

public abstract class ShapeBase2 extends Group implements StyledShape, ShapePropertyHolder {

    public Label cachedStyle;
    /**
     * Fully opaque by default.
     */
    public int alpha=255;


    public final Label resolveStyle()
    {
        if (cachedStyle==null)
        {
            // state is cast to DrawingShape, so the shape must be attached to a document before a
            // style is resolved.
            cachedStyle=new Label(transform,((DrawingShape)state).getDocument().getFontScheme());
        }
        return cachedStyle;
    }


    /**
     * The shape's own scene wins; otherwise the style's effect reference supplies it, or null when
     * the style has none.
     */
    @Override
    public final Scene3D getScene()
    {
        Scene3D scene=this.scene;
        if (scene!=null)
            return scene;

        Label style=resolveStyle();
        return (style.getEffectRef()==null ? null : style.getEffectRef().scene);
    }

    @Override
    public final EffectList getEffects() {

        EffectList effects=this.effects;
        if (effects!=null)
            return effects;

        Label style=resolveStyle();
        return (style.getEffectRef()==null ? null : style.getEffectRef().effects);
    }

    /**
     * Unlike scene and effects, the style's paint is stored into the field on the first call, so
     * later calls return that stored paint until setPaint replaces it.
     */
    @Override
    public final ItemList getPaint() {

        if (paint==null && resolveStyle().getPaint()!=null)
        {
            paint=resolveStyle().getPaint();
        }

        return paint;
    }

    @Override
    public final FillProps getFill() {

        if (fill==null)
            fill=new FillProps();

        return fill;
    }

    /**
     * Each property that is set is copied through its own copy method, and the extension list
     * through KeyedList.copyOf; null properties are left as the superclass copy has them.
     */
    @Override
    public AbstractElement copyShape(boolean keepId,Options options) {
        ShapeBase2 shapeCopy = (ShapeBase2)super.copyShape(keepId,options);

        Geometry2 geom=this.geometry;
        if (geom!=null)
            shapeCopy.geometry=geom.copy();

        FillProps fill=this.fill;
        if (fill!=null)
            shapeCopy.fill=fill.copy();

        ParagraphProps line=this.line;
        if (line!=null)
            shapeCopy.line=line.copy();

        ShapeStyle transform=this.transform;
        if (transform!=null)
            shapeCopy.transform=transform.copy();

        EffectList effects=this.effects;
        if (effects!=null)
            shapeCopy.effects=effects.copy();

        Scene3D scene=this.scene;
        if (scene!=null)
            shapeCopy.scene=scene.copy();

        // Cleared so the copy resolves its own style from its own transform.
        shapeCopy.cachedStyle=null;

        KeyedList<Extension> ext=this.extensions;
        if (ext!=null)
            shapeCopy.extensions=KeyedList.copyOf(ext);

        return shapeCopy;
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    /**
     * False here; subclasses can override it.
     */
    public boolean hasLine(){
        return false;
    }

	@Override
	public final void setPaint(ItemList paint) {
		this.paint=paint;
	}

    @Override
    public final void setEffects(EffectList effects) {
        this.effects=effects;
    }

    @Override
    public final ParagraphProps getLine() {
        if (line==null)
            line=new ParagraphProps();

        return line;
    }

    @Override
    public final void setScene(Scene3D fill3) {
        this.scene=fill3;
    }

    @Override
    public final void setFill(FillProps fill) {
        this.fill=fill;
    }

    @Override
    public final void setLine(ParagraphProps line) {
        this.line=line;
    }

    @Override
    public final void setTransform(ShapeStyle transform) {
        this.transform=transform;
    }

    @Override
    public final ShapeStyle getTransform() {
        return transform;
    }

    @Override
    public final void setExtensions(KeyedList<Extension> extensions) {
        this.extensions=extensions;
    }

    @Override
    public final KeyedList<Extension> getExtensions() {
        return extensions;
    }

    @Override
    public final void setAlpha(int value) {
        alpha=value;
    }

    public Scene3D scene;
    public FillProps fill;
    public ParagraphProps line;
    public ShapeStyle transform;
    public EffectList effects;
    public KeyedList<Extension> extensions;
}
