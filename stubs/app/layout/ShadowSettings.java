// Stand-in for the settings the node import engine copies attributes under (part of the NodeImporter stand-in).
package app.layout;

public class ShadowSettings {
}
