/*
 * Defines the -aw-padding-right property by name through PropertyBase.
 */
package app.layout;

public final class PaddingRightProperty extends PropertyBase {
  public PaddingRightProperty() {
    super("-aw-padding-right");
  }
}
