package app.layout;

import app.text.ExtensionList;

/**
 * The 3D scene of a shape: the camera, the light rig and the backdrop, with the extensions
 * stored with the scene. Camera and light rig are made on first use.
 */
public final class Scene3D {
    public final boolean flagged;
    public Backdrop backdrop;
    public ShapeTransform camera;
    public LightRig lightSettings;
    public ExtensionList<Extension> lightRig;

    public Scene3D(boolean flagged) {
        this.flagged = flagged;
    }

    public final ShapeTransform getOrCreateShapeTransform() {
        if (this.camera == null) {
            this.camera = new ShapeTransform();
        }
        return this.camera;
    }

    public final LightRig getOrCreateLightSettings() {
        if (this.lightSettings == null) {
            this.lightSettings = new LightRig();
        }
        return this.lightSettings;
    }

    /** A copy with the same camera, light rig, backdrop and extensions (ShapeBase2.copyShape). */
    public final Scene3D copy() {
        Scene3D copy = new Scene3D(this.flagged);
        copy.backdrop = this.backdrop;
        copy.camera = this.camera;
        copy.lightSettings = this.lightSettings;
        copy.lightRig = this.lightRig;
        return copy;
    }
}
