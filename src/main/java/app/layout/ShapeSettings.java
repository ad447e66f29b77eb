package app.layout;

import app.text.ListUtil;
import app.text.UnitConverter;
import app.text.Bounds;
import app.text.Response;
import app.common.Transform;

/**
 * Provides operations for manipulating shape settings.
 */
public final class ShapeSettings {

    /**
     * Calculates the current bounds of the shape according to the attached
     * shape properties.
     */
    public static Bounds computeBounds(ShapeProperties props) {

        // Create the default shape bounds.
        if (props.enabled == false || props.mode == 2) {
            // Disabled settings or mode 2 return Bounds.EMPTY before any other field is read.
            return Bounds.EMPTY;
        }

        Transform trans;
        Transform t = new Transform();
        Response v1 = null;
        
        // Create the default transforms for the location specified by the
        // anchor point.
        if (props.flipped)
        {
        	// When flipped, only the skew angle shapes the projection. Anchors, margins and depth
        	// are ignored.
        	trans = Transform.fromAngle(props.skew);
        }
        else
        {
            Bounds box = props.bounds;
            float width = box.width;
            // The anchor is a 16.16 fraction of the width measured from the centre. For example,
            // anchorX 32768 (0.5) with width 100 gives 100 * 0.5 + 50 = 100.
            float anchorX = width * (float)(props.anchorX / 65536.0D) + width / 2.0F;
            float height = box.height;
            long packed = UnitConverter.pack(anchorX,
                height * (float)(props.anchorY / 65536.0D) + height / 2.0F);
            double l1 = props.marginLeft;
            double l2 = props.marginTop;
            double l3 = props.depth;
            // The low 32 bits of packed hold the bits of the x float.
            double px = Float.intBitsToFloat((int)packed) + l1;
            double py = ListUtil.highFloat(packed) + l2;
            // A depth of 0 gives an infinite scale, since double division by zero does not throw.
            double scale = -1.0 / l3;
            trans = new Transform(px * scale, py * scale, scale);
        }

        // Create the transforms to move the shape to the center rotation point.
        t.translate(-props.bounds.width / 2.0F, -props.bounds.height / 2.0F, 0.0);

        t.rotate(props.scaleX, -props.scaleY, props.rotation);
        t.translate(props.bounds.width / 2.0F,
            props.bounds.height / 2.0F, 0.0);
        t.multiply(trans);

        // These are the eight corners of a box. The front face is at z = offsetY and the back face
        // at z = -offsetX.
        Response[] ra8p = new Response[8];
        float l = props.bounds.width;
        float l1 = props.bounds.height;
        double p1_z = props.offsetY;
        double p5_z = -props.offsetX;

        ra8p[0] = new Response(0.0, 0.0, p1_z);
        ra8p[1] = new Response(l, 0.0, p1_z);
        ra8p[2] = new Response(l, l1, p1_z);
        ra8p[3] = new Response(0.0, l1, p1_z);
        ra8p[4] = new Response(0.0, 0.0, p5_z);
        ra8p[5] = new Response(l, 0.0, p5_z);
        ra8p[6] = new Response(l, l1, p5_z);
        ra8p[7] = new Response(0.0, l1, p5_z);

        // Track the extent of the transformed points.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;

        // Transform the point set. 
        for (int index = 0; index < 8; index++) {

            v1 = t.apply(ra8p[index]);
            ra8p[index] = v1;

            if (v1.x < minX) {
                minX = (float)v1.x;
            }

            if (v1.y < minY) {
                minY = (float)v1.y;
            }

            if (v1.x > maxX) {
                maxX = (float)v1.x;
            }

            if (v1.y > maxY) {
                maxY = (float)v1.y;
            }
        }

        return Bounds.fromPoints(minX, minY, maxX, maxY);
    }
    
    public static Bounds readBounds(StyleVisitor node)
    {
        // Process the settings and determine the retained bounds.
        ShapeProperties settings = readSettings(node, false);
        return computeBounds(settings);
    }
    
    /**
     * Reads the shape settings from the current style node.
     * @param visitor The visitor to read style properties from.
     * @param position Indicates whether to take the bounds from the visitor
     * instead of using empty bounds.
     */
    public static ShapeProperties readSettings(StyleVisitor visitor, boolean position) {

        // Create the default style settings for the shape.
        ShapeProperties settings = new ShapeProperties();

        settings.enabled = visitor.isEnabled();
        settings.mode = visitor.getMode();
        // Divides by 12700 units per point. For example, 25400 becomes 2.0.
        settings.offsetX = (float)(visitor.getOffsetX() / 12700.0D);
        // getProperty results are cast to Integer, so a missing or non-Integer value throws.
        settings.offsetY = (float)((Integer)visitor.getProperty(644) / 12700.0D);
        // Divides by 65536, so 16.16 fixed-point values become floats. For example, 65536 becomes
        // 1.0.
        settings.scaleX = (float)(visitor.getScaleX() / 65536.0D);
        settings.scaleY = (float)(visitor.getScaleY() / 65536.0D);
        // The rotation about the z axis, 16.16 degrees, from the same 3D block as 715 to 720.
        settings.rotation = (float)((Integer)visitor.getProperty(709) / 65536.0D);
        settings.flipped = visitor.isFlipped();
        settings.skew = (float)((Integer)visitor.getProperty(720) / 65536.0D);

        settings.anchorX = visitor.getAnchorX();
        settings.anchorY = visitor.getAnchorY();
        settings.marginLeft = (float)((Integer)
            visitor.getProperty(715) / 12700.0D);
        settings.marginTop = (float)((Integer)
            visitor.getProperty(716) / 12700.0D);
        settings.depth = (float)((Integer)
            visitor.getProperty(717) / 12700.0D);

        // Create the shape bounds.
        settings.bounds = position ? visitor.getBounds() : new Bounds();
        return settings;
    }

//#region ShapeProperties Class
    
    /**
     * Represents the settings used to compute the bounds of a shape.
     */
    public static final class ShapeProperties {

        /**
         * Holds the shape bounds.
         */
        public Bounds bounds;

        /**
         * Indicates whether the shape properties are active.
         */
        public boolean enabled;

        /**
         * Holds the mode; mode 2 yields empty bounds.
         */
        public int mode;

        /**
         * Holds the offset of the back face, in points.
         */
        public float offsetX;

        /**
         * Holds the offset of the front face, in points.
         */
        public float offsetY;
        
        /**
         * Holds the horizontal anchor as a 16.16 fraction of the width.
         */
        public int anchorX;
        
        /**
         * Holds the vertical anchor as a 16.16 fraction of the height.
         */
        public int anchorY;
        
        /**
         * Holds the horizontal offset of the projection point, in points.
         */
        public float marginLeft;
        
        /**
         * Holds the vertical offset of the projection point, in points.
         */
        public float marginTop;
        
        /**
         * Holds the projection distance, in points.
         */
        public float depth;

        /**
         * Indicates whether the projection is built from the skew angle alone.
         */
        public boolean flipped;

        /**
         * Holds the first rotation value.
         */
        public float scaleX;

        /**
         * Holds the second rotation value.
         */
        public float scaleY;

        /**
         * Holds the angle used when the flipped flag is set.
         */
        public float skew;
        
        /**
         * Holds the third rotation value.
         */
        public float rotation;
    }

//#endregion
}
