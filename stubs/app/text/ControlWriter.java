// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): the control (protection) block. It keeps and writes nothing.
package app.text;

import app.layout.XmlWriter;

public class ControlWriter {
    public ControlWriter(XmlWriter xml) {
    }

    public void setProperty(int id, Object value) {
    }

    public void write() {
    }
}
