package core;

/** An input element of a form: whether it is active and its flags (TextEditorBase.isSpecialKey). */
public interface InputElement {
    boolean isActive();

    int getFlags();
}
