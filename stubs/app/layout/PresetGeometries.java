// Stand-in for the table of preset shape geometries (DrawingML's preset shape definitions, a table that would outgrow its one caller):
// it holds no preset, so every shape type gives null, which ObjectFactory takes as an empty geometry.
package app.layout;

public final class PresetGeometries {
    private PresetGeometries() {
    }

    public static ShapeGeometry create(int shapeType) {
        return null;
    }
}
