package app.text;

import java.util.ArrayList;

/**
 * A flat part of a solid: its faces, the normal they share, how their outlines are stroked and
 * what fills them. groupId tells which group of the solid the part belongs to.
 */
public class Polygon {
    public Request normal;
    public int kind;
    public int groupId;
    public LineStyle lineStyle;
    public Brush material;
    public ArrayList<Face> faces = new ArrayList<>();

    public Polygon(Request normal, int kind, int groupId, LineStyle lineStyle, Brush material) {
        this.normal = normal;
        this.kind = kind;
        this.groupId = groupId;
        this.lineStyle = lineStyle;
        this.material = material;
    }

    public int getFaceCount() {
        return this.faces.size();
    }

    public Face getFace(int index) {
        return this.faces.get(index);
    }

    public void addFace(Face face) {
        this.faces.add(face);
    }

    public int size() {
        return getFaceCount();
    }

    public Face get(int index) {
        return getFace(index);
    }

    public void add(Face face) {
        addFace(face);
    }
}
