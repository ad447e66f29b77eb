package app.layout;

/**
 * The autofit of a text body that is neither shrunk nor grown (noAutofit): the text keeps its size
 * and the shape keeps its own, as opposed to a TextStyle (shape resized to the text) and a
 * FontScaleAutofit (text shrunk to the shape).
 */
public class PlainStyle implements Autofit {
}
