package app.layout;

import java.util.ArrayList;
import java.util.Arrays;

/** Splits a text into its parts (EmptyMatcher compares a group's children with their number). */
public final class Splitter {
    /** The parts between '|' chars (a guess from the group of texts EmptyMatcher counts them against). */
    public static ArrayList<String> split(String text) {
        return new ArrayList<>(Arrays.asList(text.split("\\|")));
    }
}
