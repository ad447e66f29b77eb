/*
 * Builds resource names from a type prefix and a per-type counter. The counter is incremented
 * before use, so the first image name is "image" followed by formatInt(1). Each type needs a slot
 * in counters; with the default eight slots, types 0 to 7 are usable.
 */
package app.text;

public final class ResourceNameGenerator {
    public int[] counters;

    public ResourceNameGenerator(int mode) {
        if (mode != 1) {
            this.counters = new int[8];
        } else {
            this.counters = new int[0];
        }
    }

    /**
     * Stores the given array itself, so increments are visible to the caller.
     */
    public ResourceNameGenerator(int[] counters) {
        this.counters = counters;
    }

    public String formatName(int resourceType) {
        StringBuilder sb = new StringBuilder();
        String prefix;

        switch (resourceType) {
            case 0:
                prefix = "image";
                break;
            case 1:
                prefix = "font";
                break;
            case 2:
                prefix = "text";
                break;
            case 3:
                prefix = "svg";
                break;
            case 4:
                prefix = "clip";
                break;
            case 5:
                prefix = "gradient";
                break;
            case 6:
                prefix = "texture";
                break;
            case 7:
                prefix = "hatch";
                break;
            default:
                prefix = "";
        }

        // Increments first, so numbering starts at 1 for each type independently.
        int index = ++counters[resourceType];
        sb.append(prefix).append(ThreadLocalHolder.formatInt(index));
        return sb.toString();
    }
}
