package app.layout;

import java.util.ArrayList;

/**
 * The entries collected for one block index, text and marks in the order they came.
 */
public class ContentBlock {
    public ArrayList<Object> entries = new ArrayList<>();
}
