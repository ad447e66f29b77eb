// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): picks the effects a picture's items ask for; it finds none.
package app.layout;

import java.util.ArrayList;
import java.util.List;

public final class EffectLookup {
    private EffectLookup() {
    }

    public static ArrayList<Effect> collect(List<?> items, Object options) {
        return new ArrayList<>();
    }
}
