package app.layout;

/** The content a group element (ContainerNode) holds beside its child shapes. */
public class ContainerContent {
}
