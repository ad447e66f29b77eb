package app.layout;

/** A grid's flow state as the rotation its block was measured in: 2 rotated, 0 not (LayoutCalculator compares it with BlockNode.isRotated). */
public class RotationState extends FlowState {
    public int rotation;
}
