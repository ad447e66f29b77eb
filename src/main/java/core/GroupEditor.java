package core;

/** An editor that also edits blocks that carry spacing (TextEditorBase.applyToGroup). */
public interface GroupEditor {
}
