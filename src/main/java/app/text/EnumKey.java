package app.text;

/**
 * A named key whose type is an enum constant.
 */
public interface EnumKey extends Named {
}
