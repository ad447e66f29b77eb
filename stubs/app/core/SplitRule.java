// Stand-in for the text layout engine's rule for where a run may break into lines (an engine none of its users shows).
package app.core;

public class SplitRule {
}
