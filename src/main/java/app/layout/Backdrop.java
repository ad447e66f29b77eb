package app.layout;

import app.text.ExtensionList;
import common.Vec3;

/**
 * The backdrop plane of a 3D scene: its anchor point, its normal and up directions, and the
 * extensions stored with it.
 */
public final class Backdrop {
    public Vec3 anchor;
    public Vec3 norm;
    public Vec3 up;
    public ExtensionList<Extension> lightRig;
}
