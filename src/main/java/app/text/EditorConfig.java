package app.text;

/** The settings an editor is made with (a TextEditorBase constructor keeps them as its state). */
public class EditorConfig {
}
