// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): it hands the picture's bytes back unchanged.
package app.layout;

import app.text.ImageProcessor;

public class EffectProcessor {
    public EffectProcessor(int mode) {
    }

    /** The outlines of the effect drawn around paths, at the given distance: none. */
    public static app.text.ShapeOutline[] buildOutlines(app.text.ShapeOutline[] paths, float distance) {
        return new app.text.ShapeOutline[0];
    }

    public byte[] process(ImageProcessor image, Effect[] effects, int format, SceneObject scene) {
        return image.image.data;
    }
}
